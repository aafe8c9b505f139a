package app.filemanager.dialogs;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final FolderPickerDialog.FolderAdapter holder;
    public final int index;

    public ItemClickListener(FolderPickerDialog.FolderAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    /**
     * The old and new positions are both refreshed, one item each. Clicking the row that is
     * already selected refreshes the same index twice.
     */
    @Override
    public void onClick(View v) {
        int previousItem = holder.selectedPosition;
        holder.selectedPosition = index;
        // refresh the previously and the newly selected item
        if (previousItem != -1) holder.notifyItemChanged(previousItem);
        holder.notifyItemChanged(holder.selectedPosition);
    }
}
