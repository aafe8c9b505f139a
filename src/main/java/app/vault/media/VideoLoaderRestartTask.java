/*
 * Recreates loader 998 with the activity handling its callbacks, then refreshes the adapter; the
 * id has to match the one VideoHideFinishTask destroyed about a second earlier.
 */
package app.vault.media;

public class VideoLoaderRestartTask implements Runnable {

    public final VideoHideFinishTask videoHideFinishTask;

    public VideoLoaderRestartTask(VideoHideFinishTask videoHideFinishTask) {
        this.videoHideFinishTask = videoHideFinishTask;
    }

    @Override
    public void run() {
        this.videoHideFinishTask.callback.activity.getLoaderManager().restartLoader(998, null, this.videoHideFinishTask.callback.activity);
        this.videoHideFinishTask.callback.activity.adapter.notifyDataSetChanged();
    }
}
