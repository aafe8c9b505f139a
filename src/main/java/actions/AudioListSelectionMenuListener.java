/*
 * Turns popup-menu choices on the audio list into file operations on the activity's selected
 * items. Copy and move gather the selection into the activity's pendingItems and open a folder
 * picker. The picker's listener later starts the activity's PasteTask with the chosen folder. The
 * rename entry starts a task at once, and select all refreshes the list and its title.
 */
package actions;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.MenuItem;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;
import text.TextBuilder;

import java.util.ArrayList;

/**
 * Reads and writes the activity's public fields directly, and the dialog listeners reach the
 * activity through the activity field below.
 */
public class AudioListSelectionMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final AudioListActivity activity;

    public AudioListSelectionMenuListener(AudioListActivity audioList){
        activity = audioList;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.copy:
                // pendingItems is replaced by a fresh list, so items from an earlier operation are
                // dropped. It keeps only items whose selected flag is set, in list order, and the
                // picker still opens when none are selected.
                activity.pendingItems = new ArrayList();
                for (int i = 0; i < activity.audioItems.size(); i++) {
                    if (activity.audioItems.get(i).selected) {
                        activity.pendingItems.add(activity.audioItems.get(i));

                    }
                }
                // Once a folder is chosen, the copy listener sets pasteMode to true and starts
                // PasteTask with that folder's path.
                DialogFragment folderPickerDialog = new FolderPickerDialog(new AudioCopyDialogListener(this));
                Bundle bundle = new Bundle();
                // The operationStatus flag is the only argument that differs between the copy
                // picker (true) and the move picker (false).
                bundle.putBoolean("operationStatus", true);
                folderPickerDialog.setArguments(bundle);
                folderPickerDialog.show(activity.getFragmentManager(), "");

                return true;
            case R.id.move:
                activity.pendingItems = new ArrayList();
                for (int i = 0; i < activity.audioItems.size(); i++) {
                    if (activity.audioItems.get(i).selected) {
                        activity.pendingItems.add(activity.audioItems.get(i));
                    }
                }
                DialogFragment moveDialog = new FolderPickerDialog(new AudioMoveDialogListener(this));
                Bundle moveArgs = new Bundle();
                moveArgs.putBoolean("operationStatus", false);
                moveDialog.setArguments(moveArgs);
                moveDialog.show(activity.getFragmentManager(), "");
                return true;
            // Rename shows no picker here. It only collects the selection and runs
            // MoveToHiddenTask on it.
            case R.id.rename:
                activity.pendingItems = new ArrayList();
                for (int i = 0; i < activity.audioItems.size(); i++) {
                    if (activity.audioItems.get(i).selected) {
                        activity.pendingItems.add(activity.audioItems.get(i));
                    }
                }
                // launchedForResult is set before the task starts, the same way the copy and move
                // listeners do it.
                activity.launchedForResult = true;
                activity.new MoveToHiddenTask().execute(new String[0]);
                return true;
            case R.id.selectall:
                activity.selectAll();
                activity.adapter.notifyDataSetChanged();
                // The title shows the size of the whole list, not a count of selected flags;
                // twelve items give "12".
                activity.titleText.setText(TextBuilder.of("").append(activity.audioItems.size()).toString());
                activity.backButton.setImageResource(R.drawable.ic_back);
                return true;
            default:
                // Unknown items also return true, so every click is reported as handled.
                return true;
        }
    }
}
