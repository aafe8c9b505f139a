/*
 * Runs after a paste task on the video list screen to end selection. It clears the selected items,
 * turns selection mode off in the adapter and activity, puts the folder name back in the title,
 * redraws the grid and resets the back button image.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

import java.io.File;

public class VideoListRefresher implements Runnable {
    public final VideoListActivity.PasteFilesTask parent;

    public VideoListRefresher(VideoListActivity.PasteFilesTask pasteFilesTask) {
        this.parent = pasteFilesTask;
    }

    @Override
    public void run() {
        this.parent.activity.clearSelection();
        this.parent.activity.adapter.selectMode = false;
        this.parent.activity.setSelectionMode(false);
        this.parent.activity.titleView.setText(new File(this.parent.activity.folderPath).getName());
        this.parent.activity.adapter.notifyDataSetChanged();
        this.parent.activity.backButton.setImageResource(2131230985);
    }
}
