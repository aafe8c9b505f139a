/*
 * Runnable that calls the activity's hideSystemUi, so that hiding can be queued as a task.
 */
package app.player.listeners;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

public class ScheduleHideTask implements Runnable {
    public final ZoomablePlayerScreenActivity activity;

    public ScheduleHideTask(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideSystemUi();
    }
}
