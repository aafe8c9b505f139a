/*
 * Keeps the folder picker's list filtered by the search text as it is typed and shows the clear
 * button only while text is present.
 */
package app.filemanager.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher implements TextWatcher {
    public final FolderPickerDialog owner;

    public SearchTextWatcher(FolderPickerDialog owner) {
        this.owner = owner;
    }

    /**
     * Only onTextChanged acts; the before and after hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // show the clear button only while there is text
        owner.closeButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        // Every change, including clearing the box to empty, re-runs the adapter's filter with the
        // full current text.
        owner.adapter.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
