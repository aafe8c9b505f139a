package app.filemanager.dialogs;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {

    public final FolderPickerDialog owner;

    public SaveClickListener(FolderPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Asks for a folder name, and SaveImageCallback then writes the image into that folder
            // under storageRoot.
            CreateFolderDialog dialog = new CreateFolderDialog(new SaveImageCallback(this));
            dialog.show(owner.getFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
