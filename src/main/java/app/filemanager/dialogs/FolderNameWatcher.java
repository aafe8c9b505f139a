package app.filemanager.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Disables Create while the name field is empty. A name made only of spaces still counts as
 * non-empty.
 */
public class FolderNameWatcher implements TextWatcher {
    public final CreateFolderDialog owner;


    public FolderNameWatcher(CreateFolderDialog dialog) {
        this.owner = dialog;
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.toString().isEmpty()) {
            owner.createButton.setEnabled(false);
        } else if (!owner.createButton.isEnabled()) {
            owner.createButton.setEnabled(true);
        }
    }
}
