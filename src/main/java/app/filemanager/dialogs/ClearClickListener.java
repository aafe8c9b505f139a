/*
 * Clears the owning folder picker's search box and hides its clear button when that button is
 * clicked.
 */
package app.filemanager.dialogs;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final FolderPickerDialog owner;

    public ClearClickListener(FolderPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchBox.setText("");
        owner.closeButton.setVisibility(View.GONE);
    }
}
