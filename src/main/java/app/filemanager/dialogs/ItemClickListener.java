/*
 * Moves the folder adapter's single selection to the clicked row's index and redraws only the rows
 * whose selected state changed.
 */
package app.filemanager.dialogs;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final FolderPickerDialog.FolderAdapter adapter;
    public final int index;

    public ItemClickListener(FolderPickerDialog.FolderAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // A previous value of -1 means nothing was selected yet, so only the new row is refreshed.
        int previousItem = adapter.selectedPosition;
        adapter.selectedPosition = index;
        // refresh the previously and the newly selected item
        if (previousItem != -1) adapter.notifyItemChanged(previousItem);
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
