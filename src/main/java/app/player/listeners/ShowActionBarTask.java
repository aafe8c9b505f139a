/*
 * Runnable that shows the player activity's framework action bar when run.
 */
package app.player.listeners;

import android.app.ActionBar;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

public class ShowActionBarTask implements Runnable {
    public final ZoomablePlayerScreenActivity activity;

    public ShowActionBarTask(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Show the action bar
        ActionBar actionBar = activity.getActionBar() ;
        // getActionBar returns null when the window has no framework action bar.
        if (actionBar != null) {
            actionBar.show();
        }
    }
}
