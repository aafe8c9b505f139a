/*
 * Dismisses the FileInfoDialog it was created with when the attached view is clicked;
 * FileInfoDialog puts it on the OK button.
 */
package app.filemanager.dialogs;

import android.view.View;

public class FileInfoDismissClickListener implements View.OnClickListener {
    public final FileInfoDialog owner;

    public FileInfoDismissClickListener(FileInfoDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
