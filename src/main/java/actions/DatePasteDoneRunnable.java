/*
 * Runs once a DateActivity paste task is done and takes the activity out of selection mode.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

public class DatePasteDoneRunnable implements Runnable {

    public final DateActivity.PasteFilesTask task;

    public DatePasteDoneRunnable(DateActivity.PasteFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.setSelectionMode(false);
    }
}
