/*
 * Leaves selection mode on the video list. It clears selected items, turns off select mode on the
 * adapter and the activity, restores the folder name as the title, redraws the list and resets the
 * back button icon.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

import java.io.File;

public class VideoListRefreshRunnable implements java.lang.Runnable {

    public final VideoListActivity activity;

    public VideoListRefreshRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearSelection();
        activity.adapter.selectMode = false;
        activity.setSelectionMode(false);
        // The title is the last path segment, so a folderPath of /a/b/Clips shows Clips.
        java.io.File folder = new File(activity.folderPath);
        activity.titleView.setText(folder.getName());
        activity.adapter.notifyDataSetChanged();
        activity.backButton.setImageResource(2131230985);
    }
}
