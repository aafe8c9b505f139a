/*
 * Second step of the video list reload: restarts loader 213 with the activity as callbacks and
 * rebinds the rows.
 */
package actions;

public class VideoListRestartTask implements Runnable {
    public final VideoListRefreshTask owner;
    public VideoListRestartTask(VideoListRefreshTask owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.owner.activity.getLoaderManager().restartLoader(213, null, owner.owner.activity);
        owner.owner.activity.adapter.notifyDataSetChanged();
    }
}
