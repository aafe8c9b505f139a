/*
 * Receives the folder chosen in the copy picker. It marks the activity's result OK, sets isCopy to
 * true, starts PasteFilesTask for that folder and dismisses the dialog; VideoListMoveCallback does
 * the same with isCopy false.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

public class VideoListCopyCallback implements FolderPickerDialog.FolderSelectListener {

    public final VideoListMenuListener owner;

    public VideoListCopyCallback(final VideoListMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFolderSelected(View dir, Dialog dialog, String folderPath) {
        final VideoListActivity activity = owner.activity;

        activity.resultOk = true;
        activity.isCopy = true;
        activity.new PasteFilesTask(folderPath).execute();
        dialog.dismiss();

    }
}
