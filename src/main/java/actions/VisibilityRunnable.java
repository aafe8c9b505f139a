/*
 * Shows or hides the back, share, delete and more buttons of AudioListActivity together. It is a
 * Runnable so callers can post it to the UI thread, where view changes must run.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;

public class VisibilityRunnable implements Runnable {
  public final AudioListActivity activity;
  public final boolean visible;
  public VisibilityRunnable(AudioListActivity activity, boolean visible) {
    this.activity = activity;
    this.visible = visible;
  }
  
  @Override
  public void run() {
    // GONE rather than INVISIBLE also removes the buttons from the layout.
    activity.backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    activity.shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    activity.deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    activity.moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
