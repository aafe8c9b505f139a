/*
 * Receives the folder chosen in the picker that VaultMenuClickListener opens. It starts a new
 * FileMoveTask of that listener's activity with the chosen path, then closes the picker.
 */
package app.security.flow;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;

public class HideItemsConfirmCallback implements FolderPickerDialog.FolderSelectListener {
    public final VaultMenuClickListener parent;

    public HideItemsConfirmCallback(VaultMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String folderPath) {
        System.out.println("======= ^^^^^ " + folderPath);
        parent.activity.new FileMoveTask(folderPath).execute();
        dialog.dismiss();
    }
}
