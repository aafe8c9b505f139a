/*
 * Disables the CreateFolderDialog's create button whenever the folder name field becomes empty and
 * enables it again once it has text; only onTextChanged acts, and it looks at the whole text, not
 * just the edited range.
 */
package app.filemanager.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

public class FolderNameWatcher implements TextWatcher {
    public final CreateFolderDialog owner;


    public FolderNameWatcher(CreateFolderDialog dialog) {
        this.owner = dialog;
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().isEmpty()) {
            owner.createButton.setEnabled(false);
        } else if (!owner.createButton.isEnabled()) {
            owner.createButton.setEnabled(true);
        }
    }
}
