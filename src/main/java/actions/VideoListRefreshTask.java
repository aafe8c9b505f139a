/*
 * Takes the video list out of selection mode and reloads it. It clears the selection, restores the
 * folder name as title, drops loader 213 and posts VideoListRestartTask one second later to start
 * that loader again. The Handler binds to the calling thread's looper, so this must run on a
 * thread that has one.
 */
package actions;

import android.os.Handler;

import java.io.File;

public class VideoListRefreshTask implements Runnable {
    public final VideoListMediaScanListener owner;
    public VideoListRefreshTask(VideoListMediaScanListener owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.activity.clearSelection();
        owner.activity.adapter.selectMode = false;
        File dir = new File(owner.activity.folderPath);
        owner.activity.titleView.setText(dir.getName());
        owner.activity.setSelectionMode(false);
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.backButton.setImageResource(2131230985);
        // Reload the list a moment after the loader was dropped
        owner.activity.getLoaderManager().destroyLoader(213);
        Handler handler = new Handler();
        handler.postDelayed(new VideoListRestartTask(this), 1000L);
    }
}
