/*
 * When a destination folder is picked, switches the date activity into copy mode, starts its paste
 * task on that path, then closes the picker.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;

public class DateCopyDialogListener implements FolderPickerDialog.FolderSelectListener {

    public final DateMenuListener holder;

    public DateCopyDialogListener(DateMenuListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFolderSelected(View anchor, Dialog dialog, String path) {
        // The flag is set before execute, so the task already sees it when it starts.
        holder.activity.copyMode = true;
        holder.activity.new PasteFilesTask(path).execute(new String[0]);
        dialog.dismiss();
    }
}
