/*
 * Opens a folder-name dialog over the picker; SaveImageCallback handles the entered name and
 * reaches the picker through this listener's owner field.
 */
package app.filemanager.dialogs;

import android.view.View;

public class NewFolderClickListener implements View.OnClickListener {

    public final FolderPickerDialog owner;

    public NewFolderClickListener(FolderPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any failure while creating or showing the dialog is only printed, so the click has no
        // visible effect.
        try {
            CreateFolderDialog dialog = new CreateFolderDialog(new SaveImageCallback(this));
            dialog.show(owner.getFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
