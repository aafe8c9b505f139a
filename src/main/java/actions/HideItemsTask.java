package actions;

import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

import java.io.File;

/**
 * Resets the list after files are hidden: it clears the selection, leaves select mode, restores
 * the folder title and redraws.
 */
public class HideItemsTask implements Runnable {
    public final VideoListActivity.HideFilesTask parent;

    public HideItemsTask(VideoListActivity.HideFilesTask hideFilesTask) {
        this.parent = hideFilesTask;
    }

    @Override
    public void run() {
        this.parent.activity.clearSelection();
        this.parent.activity.adapter.selectMode = false;
        this.parent.activity.setSelectionMode(false);
        this.parent.activity.titleView.setText(new File(this.parent.activity.folderPath).getName());
        this.parent.activity.adapter.notifyDataSetChanged();
        this.parent.activity.backButton.setImageResource(2131230985);
        // A failing toast is only logged, so the reset above still stands. A batch with a failed
        // move gets no success toast.
        try {
            if (!this.parent.failed) Toast.makeText(this.parent.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
