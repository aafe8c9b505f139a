/*
 * When run, this calls the activity's hideSystemUi, so that call can be posted or delayed as a
 * Runnable.
 */
package app.player.listeners;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;

public class HideControlsRunnable implements Runnable {
    public final ZoomablePlayerScreenActivity1 activity;

    public HideControlsRunnable(ZoomablePlayerScreenActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideSystemUi();
    }
}
