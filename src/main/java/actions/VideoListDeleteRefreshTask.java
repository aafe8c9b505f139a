/*
 * Resets the video list after a delete. It clears the selection, turns off select mode in the
 * adapter and the activity, and sets the title to the folder's name. It then redraws the list and
 * swaps the back button icon.
 */
package actions;

import java.io.File;

public class VideoListDeleteRefreshTask implements java.lang.Runnable {

    public final VideoListDeleteDialogListener holder;

    public VideoListDeleteRefreshTask(VideoListDeleteDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.clearSelection();
        holder.activity.adapter.selectMode = false;
        holder.activity.setSelectionMode(false);
        java.io.File folder = new File(holder.activity.folderPath);
        // getName returns the last path segment, so a folderPath of /a/b/Clips shows Clips.
        holder.activity.titleView.setText(folder.getName());
        holder.activity.adapter.notifyDataSetChanged();
        holder.activity.backButton.setImageResource(2131230985);
    }
}
