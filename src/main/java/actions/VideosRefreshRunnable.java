/*
 * After a delete task, queues every path in the task's deletedPaths on the activity's media
 * scanner.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

public class VideosRefreshRunnable implements Runnable {

    public final VideosActivity.DeleteFilesTask task;

    public VideosRefreshRunnable(final VideosActivity.DeleteFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.mediaScanner.enqueueAll(task.deletedPaths);
    }
}
