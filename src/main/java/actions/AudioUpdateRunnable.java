/*
 * Hands the deletedPaths collected by an AudioActivity DeleteFilesTask to the activity's
 * fileHelper in one enqueueAll call.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

public class AudioUpdateRunnable implements Runnable {

    public final AudioActivity.DeleteFilesTask task;

    public AudioUpdateRunnable(AudioActivity.DeleteFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.fileHelper.enqueueAll(this.task.deletedPaths);
    }
}
