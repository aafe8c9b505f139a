package actions;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;

import app.filemanager.dialogs.RenameFileDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;
import model.MediaItem;

import java.io.File;

public class RenameFileListener implements RenameFileDialog.RenameCallback {
  public final FileOptionsMenuListener parent;
  public final File file;
  
  public RenameFileListener(FileOptionsMenuListener parent, File file) {
    this.parent = parent;
    this.file = file;
  }
  
  /**
   * Keeps the old extension and avoids name collisions through uniqueFileFor. If renameTo fails,
   * nothing in the activity changes.
   */
  @Override
  public void onRenameConfirmed(View option, Dialog currentDialog, String newName) {
    // extract the current filename extension
    int dotIndex = file.getName().lastIndexOf(".");
    // For example, "clip.mp4" renamed to "trip" becomes "trip.mp4". A name without a dot gets no
    // extension.
    String extension = dotIndex >= 0 ? file.getName().substring(dotIndex) : "";
    // set the full name
    newName = newName + extension;
    final File newFileName = new File(file.getParent()+"/"+newName);
    final File uniqueDest = parent.activity.generateUniqueFile(newFileName);
    if (file.renameTo(uniqueDest)) {
      parent.activity.imagePath = uniqueDest.getAbsolutePath();
      MediaItem prevItem = parent.activity.items.get(parent.activity.viewPager.getCurrentItem());
      // The new item reuses the old uri, kind, date and sizes. Only the path changes.
      MediaItem newItem = new MediaItem(
          prevItem.uri,
          uniqueDest.getAbsolutePath(),
          prevItem.isVideo,
          prevItem.sortValue,
          prevItem.duration,
          prevItem.width);
      // replace the previous item with new renamed file details
      parent.activity.items.remove(
          parent.activity.viewPager.getCurrentItem());
      // Removing and then inserting at the same index keeps the page order.
      parent.activity.items.add(
          parent.activity.viewPager.getCurrentItem(),
          newItem);
      // mark the data as modified
      parent.activity.modified = true;
      // scan the renamed file
      try {
        // A scan failure is printed and does not undo the rename.
        MediaScannerConnection.scanFile(parent.activity.getApplicationContext(),
            new String[] { uniqueDest.getAbsolutePath() }, null, null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
