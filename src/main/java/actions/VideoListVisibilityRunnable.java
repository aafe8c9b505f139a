/*
 * Switches the video list toolbar between its selection and normal layouts. When visible is true
 * it shows back, share, edit and menu and hides the view toggle; false does the reverse.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

public class VideoListVisibilityRunnable implements Runnable {

    public final boolean visible;
    public final VideoListActivity activity;

    public VideoListVisibilityRunnable(
            final VideoListActivity activity,
            final boolean visible
    ) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Each branch sets all five buttons, so the result does not depend on what was showing
        // before.
        if (visible) {
            activity.viewToggleButton.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.editButton.setVisibility(View.VISIBLE);
            activity.menuButton.setVisibility(View.VISIBLE);
            activity.menuButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
            activity.shareButton.setVisibility(View.GONE);
            activity.editButton.setVisibility(View.GONE);
            activity.menuButton.setVisibility(View.GONE);
            activity.viewToggleButton.setVisibility(View.VISIBLE);
        }
    }
}
