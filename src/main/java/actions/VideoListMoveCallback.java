/*
 * Receives the folder chosen in the move picker. It marks the activity's result OK, sets isCopy to
 * false, which VideoListCopyCallback sets to true, starts PasteFilesTask for that folder and
 * dismisses the dialog.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

public class VideoListMoveCallback implements FolderPickerDialog.FolderSelectListener {

    public final VideoListMenuListener owner;

    public VideoListMoveCallback(final VideoListMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFolderSelected(View dir, Dialog dialog, String folderPath) {
        final VideoListActivity activity = owner.activity;

        activity.resultOk = true;
        activity.isCopy = false;

        activity.new PasteFilesTask(folderPath).execute();

        dialog.dismiss();
    }
}
