/*
 * Handles the popup menu of VideoViewrActivity for the file on the current pager page. The
 * delete_button and move_button entries open FolderPickerDialog with FileCopyListener or
 * FileMoveListener. Share goes to the activity's shareImage and details to FileInfoDialog. Rename
 * opens RenameFileDialog with FileRenameListener, but only for files under externalDir. Each
 * dialog listener reaches the activity through this object's owner field.
 */
package actions;

import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.filemanager.dialogs.FileInfoDialog;
import app.filemanager.dialogs.FolderPickerDialog;
import app.filemanager.dialogs.RenameFileDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;

public class MenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoViewrActivity owner;

    public MenuItemListener(VideoViewrActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Read before the switch and passed to the picker listeners, so those act on this file
        // even if the page changes while a dialog is open.
        String path = this.owner.al_files.get(this.owner.viewPager.getCurrentItem()).path;
        Uri uri = this.owner.al_files.get(this.owner.viewPager.getCurrentItem()).uri;

        switch (menuItem.getItemId()) {
            case R.id.delete_button: {
                // This entry opens the folder picker with FileCopyListener. operationStatus is
                // true here and false for the move entry.
                DialogFragment pickerDialog = new FolderPickerDialog(new FileCopyListener(this, path));
                Bundle args = new Bundle();
                args.putBoolean("operationStatus", true);
                pickerDialog.setArguments(args);
                // Shown through the activity's fragment manager with an empty tag.
                pickerDialog.show(this.owner.getFragmentManager(), "");
                return true;
            }

            case R.id.move_button: {
                DialogFragment pickerDialog = new FolderPickerDialog(new FileMoveListener(this, path, uri));
                Bundle args = new Bundle();
                args.putBoolean("operationStatus", false);
                pickerDialog.setArguments(args);
                pickerDialog.show(this.owner.getFragmentManager(), "");
                return true;
            }

            // Share and details return false, while the picker and rename branches return true.
            case R.id.share_button:
                String currentPath = this.owner.al_files.get(this.owner.viewPager.getCurrentItem()).path;
                this.owner.shareImage(currentPath, this.owner.al_files.get(this.owner.viewPager.getCurrentItem()).uri);
                return false;

            case R.id.detail_button:
                // FileInfoDialog receives only the uri.
                new FileInfoDialog(this.owner.al_files.get(this.owner.viewPager.getCurrentItem()).uri).show(this.owner.getFragmentManager(), "");
                return false;

            case R.id.rename_button:
                try {
                    File current = new File(this.owner.al_files.get(this.owner.viewPager.getCurrentItem()).path);
                    String name = "";
                    try {
                        // Dialog prefill without the extension: "clip.mp4" gives "clip". With no
                        // dot, lastIndexOf is -1, substring throws, and the catch falls back to
                        // the whole name.
                        name = current.getName().substring(0, current.getName().lastIndexOf("."));
                    } catch (Exception e) {
                        name = current.getName();
                    }
                    // Only files under externalDir may be renamed; any other file gets a toast
                    // instead.
                    if (current.getAbsolutePath().startsWith(this.owner.externalDir.getAbsolutePath())) {
                        // The listener keeps the File, so the rename reuses the original extension
                        // and folder.
                        RenameFileDialog fileDialog = new RenameFileDialog(new FileRenameListener(this, current));
                        try {
                            Bundle args = new Bundle();
                            args.putString("filename", name);
                            fileDialog.setArguments(args);
                            fileDialog.show(this.owner.getFragmentManager(), "");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this.owner.getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
                    }
                    // Returns true whether the dialog or the toast was shown, and also after an
                    // exception.
                    return true;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return true;
                }

                // Returns false for any other id.
                default: return false;
        }
    }
}
