/*
 * Keeps a RenameFileDialog's rename button enabled only while its text field is non-empty,
 * checking the whole text after every edit; the other two callbacks do nothing.
 */
package app.filemanager.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

public class RenameTextWatcher implements TextWatcher {
    public final RenameFileDialog owner;

    public RenameTextWatcher(RenameFileDialog dialog) {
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
            owner.renameButton.setEnabled(false);
        } else if (!owner.renameButton.isEnabled()) {
            owner.renameButton.setEnabled(true);
        }
    }
}
