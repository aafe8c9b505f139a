package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;

/**
 * Implementation of FolderPickerDialog.FolderSelectListener
 * Primary target is to connect files to be copied and the destination folder.
 *
 */
public class AudioCopyDialogListener implements FolderPickerDialog.FolderSelectListener {

    public final AudioListSelectionMenuListener owner;

    public AudioCopyDialogListener(AudioListSelectionMenuListener menuListener) {
        owner = menuListener;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String folderPath) {
        // Copy mode is pasteMode true; the move listener sets it false. The destination folder
        // goes to the task's constructor, so execute takes no arguments.
        owner.activity.launchedForResult = true;
        owner.activity.pasteMode = true;
        owner.activity.new PasteTask(folderPath).execute(new String[0]);
        dialog.dismiss();
    }
}
