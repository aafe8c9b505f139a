/*
 * Receives the folder picked for a move from the date screen. It turns copy mode off, starts the
 * activity's PasteFilesTask with the chosen path and closes the picker.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;

public class DateMoveDialogListener implements FolderPickerDialog.FolderSelectListener {
    public final DateMenuListener parent;

    public DateMoveDialogListener(DateMenuListener dateMenuListener) {
        this.parent = dateMenuListener;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String newPath) {
        this.parent.activity.copyMode = false;
        this.parent.activity.new PasteFilesTask(newPath).execute(new String[0]);
        dialog.dismiss();
    }
}
