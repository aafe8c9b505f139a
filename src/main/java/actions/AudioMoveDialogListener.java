package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;

/**
 * Implementation of FolderPickerDialog.FolderSelectListener
 * Primary target is to connect files to be moved and the destination folder.
 *
 */
public class AudioMoveDialogListener implements FolderPickerDialog.FolderSelectListener {

    public final AudioListSelectionMenuListener owner;

    public AudioMoveDialogListener(AudioListSelectionMenuListener menuListener) {
        owner = menuListener;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String folderPath) {
        // Move mode is pasteMode false; the copy listener sets it true. The task starts before the
        // picker dialog is dismissed.
        owner.activity.launchedForResult = true;
        owner.activity.pasteMode = false;
        owner.activity.new PasteTask(folderPath).execute(new String[0]);
        dialog.dismiss();
    }
}
