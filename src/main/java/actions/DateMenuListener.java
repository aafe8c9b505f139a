/*
 * Handles the date screen's selection popup menu by matching the item id. Delete opens a
 * ChoiceDialog whose confirm side is DeleteVideosConfirmListener. Move and the copy item each open
 * a FolderPickerDialog whose listener runs the paste. Other items start the hide task, select all,
 * or share the selected URIs. Ids that match nothing do nothing, and every click reports itself as
 * handled.
 */
package actions;

import android.os.Bundle;
import android.view.MenuItem;

import app.filemanager.dialogs.ChoiceDialog;
import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class DateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DateActivity activity;

    public DateMenuListener(DateActivity dateActivity) {
        this.activity = dateActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.deleteOption /*2131361913*/:
                // The confirm listener keeps this menu listener as its parent, and reaches the
                // activity through it.
                new ChoiceDialog(new DeleteVideosConfirmListener(this)).show(this.activity.getFragmentManager(), "");
                break;
            case R.id.moveOption /*2131361917*/:
                FolderPickerDialog folderPickerDialog = new FolderPickerDialog(new DateMoveDialogListener(this));
                Bundle bundle = new Bundle();
                // The move picker passes operationStatus false with DateMoveDialogListener. Item
                // 2131361912 below passes true with DateCopyDialogListener.
                bundle.putBoolean("operationStatus", false);
                folderPickerDialog.setArguments(bundle);
                folderPickerDialog.show(this.activity.getFragmentManager(), "");
                break;
            case 2131361916:
                this.activity.new MoveToHiddenFolderTask().execute(new String[0]);
                break;
            case R.id.selectAllOption /*2131361922*/:
                this.activity.adapter.selectAll();
                break;
            case R.id.shareOption /*2131361925*/:
                this.activity.shareFiles("", this.activity.adapter.getSelectedUris());
                break;
            case 2131361912:
                FolderPickerDialog copyDialog = new FolderPickerDialog(new DateCopyDialogListener(this));
                Bundle copyArgs = new Bundle();
                // The true flag marks this picker as the copy case, unlike the move picker above.
                copyArgs.putBoolean("operationStatus", true);
                copyDialog.setArguments(copyArgs);
                copyDialog.show(this.activity.getFragmentManager(), "");
                break;
        }
        return true;
    }
}
