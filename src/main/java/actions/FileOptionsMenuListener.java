/*
 * Dispatches the file options menu of DateViewrActivity for the file on the current pager page.
 * Copy, move, rename and details each open a dialog fragment. The copy, move and rename listeners
 * hold this object to reach the activity, while set-as-image calls the activity directly.
 */
package actions;

import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import app.filemanager.dialogs.FileInfoDialog;
import app.filemanager.dialogs.FolderPickerDialog;
import app.filemanager.dialogs.RenameFileDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

import java.io.File;

public class FileOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final DateViewrActivity activity;
  
  public FileOptionsMenuListener(DateViewrActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem point) {
    // we must declare target path for future use
    int currentIndex = activity.viewPager.getCurrentItem();
    String currentPath = activity.items.get(currentIndex).path;
    // get the currentFile detail reference
    Uri contentUri = activity.items.get(currentIndex).uri;
    switch (point.getItemId()) {
      case R.id.action_setImageAs:
        activity.setImageAs(currentPath, contentUri);
        break;
        
      case R.id.action_copyFileTo:
        FolderPickerDialog copyDialog = new FolderPickerDialog(new CopyToFolderListener(this, currentPath));
        Bundle copyArgs = new Bundle();
        // Copy passes operationStatus true and move passes false, the only difference in how the
        // two FolderPickerDialogs are built.
        copyArgs.putBoolean("operationStatus", true);
        copyDialog.setArguments(copyArgs);
        // show the dialog to browse folders
        copyDialog.show(activity.getFragmentManager(), "");
        return true;
      case R.id.action_moveFileTo:
        FolderPickerDialog moveDialog = new FolderPickerDialog(new MoveFileListener(this, currentPath, contentUri));
        Bundle bundle = new Bundle();
        bundle.putBoolean("operationStatus", false);
        moveDialog.setArguments(bundle);
        // show the dialog
        moveDialog.show(activity.getFragmentManager(), "");
        return true;
      case R.id.action_renameFile:
        // Any failure while building the rename dialog is printed, and the menu still returns
        // true.
        try {
          File imageFile = new File(activity.items.get(activity.viewPager.getCurrentItem()).path);
          // check availability of the current file extension
          String filename = "";
          try {
            // Strips the extension for display: "clip.mp4" gives "clip". For a name with no dot,
            // lastIndexOf returns -1 and substring throws, so the catch keeps the whole name, e.g.
            // "notes".
            filename = imageFile.getName().substring(0, imageFile.getName().lastIndexOf("."));
          } catch (Exception e) {
            filename = imageFile.getName();
          }
          
          // Only files under storageDir can be renamed. Any other file gets a toast and no dialog.
          if (imageFile.getAbsolutePath().startsWith(activity.storageDir.getAbsolutePath())) {
            // create dialog instance
            DialogFragment rlDialog = new RenameFileDialog(new RenameFileListener(this, imageFile));
            try {
              // set old filename
              Bundle renameArgs = new Bundle();
              renameArgs.putString("filename", filename);
              rlDialog.setArguments(renameArgs);
              // show the rename dialog
              rlDialog.show(activity.getFragmentManager(), "");
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            Toast.makeText(activity.getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return true;
      case R.id.action_detailsFile:
        // display the file details
        FileInfoDialog detailsDialog = new FileInfoDialog(activity.items.get(activity.viewPager.getCurrentItem()).uri);
        // show the dialog
        detailsDialog.show(activity.getFragmentManager(), "");
        break;
    }
    // Set-as-image, details and unknown ids reach this line and return false, while copy, move and
    // rename return true.
    return false;
  }
}
