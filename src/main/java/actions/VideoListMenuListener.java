/*
 * Handles the video list's selection popup menu. Hide, move and copy each rebuild
 * activity.pendingItems from the selected videoItems. Hide then starts HideFilesTask at once,
 * while move and copy open a FolderPickerDialog whose callback starts PasteFilesTask. Select all
 * marks every item and shows the count as the title.
 */
package actions;

import android.os.Bundle;
import android.view.MenuItem;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;
import text.TextBuilder;

import java.util.ArrayList;

public class VideoListMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoListActivity activity;

    public VideoListMenuListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.hideOption: {
                // A fresh list on each action, so items from an earlier action never carry over;
                // the order follows videoItems, and no selection gives an empty list.
                activity.pendingItems = new ArrayList<>();
                for (int i = 0; i < activity.videoItems.size(); i++) {
                    if (activity.videoItems.get(i).selected) {
                        activity.pendingItems.add(activity.videoItems.get(i));
                    }
                }

                activity.resultOk = true;
                // Hiding into the vault starts at once, with no folder picker.
                activity.new HideFilesTask().execute();
                break;
            }

            case R.id.moveOption: {


                activity.pendingItems = new ArrayList<>();
                for (int i = 0; i < activity.videoItems.size(); i++) {
                    if (activity.videoItems.get(i).selected) {
                        activity.pendingItems.add(activity.videoItems.get(i));
                    }
                }

                // The callback gets this listener so it can reach the activity. The picker's
                // operationStatus argument is false for move and true for copy.
                final FolderPickerDialog dialog = new FolderPickerDialog(new VideoListMoveCallback(this));
                final Bundle args = new Bundle();
                args.putBoolean("operationStatus", false);
                dialog.setArguments(args);
                dialog.show(activity.getFragmentManager(), "");
                break;
            }
            case R.id.copyOption: {

                activity.pendingItems = new ArrayList<>();
                for (int i = 0; i < activity.videoItems.size(); i++) {
                    if (activity.videoItems.get(i).selected) {
                        activity.pendingItems.add(activity.videoItems.get(i));
                    }
                }

                final FolderPickerDialog dialog = new FolderPickerDialog(new VideoListCopyCallback(this));
                final Bundle args = new Bundle();
                args.putBoolean("operationStatus", true);
                dialog.setArguments(args);
                dialog.show(activity.getFragmentManager(), "");
                break;
            }

            case R.id.selectAllOption: {

                activity.selectAll();
                activity.adapter.notifyDataSetChanged();

                // The title shows the total count, so a folder of 12 videos shows 12, and the back
                // button switches to the close icon.
                activity.titleView.setText(TextBuilder.create("").append(activity.videoItems.size()).toString());
                activity.backButton.setImageResource(R.drawable.close_audio);

                break;
            }
        }
        // Returns true for every id, including ones no case matches, so each click is reported as
        // handled.
        return true;
    }

}
