package actions;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

import java.io.File;

public class MoveFileListener implements FolderPickerDialog.FolderSelectListener {
  public final FileOptionsMenuListener parent;
  public final String sourcePath;
  public final Uri sourceUri;
  
  public MoveFileListener(FileOptionsMenuListener parent, String sourcePath, Uri sourceUri) {
    this.parent = parent;
    this.sourcePath = sourcePath;
    this.sourceUri = sourceUri;
  }
  
  /**
   * Moves the file by renaming it into the chosen folder, then, if the rename worked, drops it from
   * the pager and from MediaStore. The dialog is dismissed on every outcome.
   */
  @Override
  public void onFolderSelected(View option, Dialog currentDialog, String selectedFolderPath) {
    File selectedPathFile = new File(selectedFolderPath);
    try {
      // listFiles() returns null when the path is not a readable directory. The
      // NullPointerException is caught, and the placeholder step is skipped.
      if (selectedPathFile.listFiles().length == 1) {
        // remove the placeholder file when it is the only item of the folder
        try {
          File selectedFile = selectedPathFile.listFiles()[0].getAbsoluteFile();
          if (selectedFile.getName().equalsIgnoreCase("Xnak2p12fom_l082.png") || selectedFile.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4")) {
            if (selectedFile.exists()) {
              selectedFile.delete();
              parent.activity.changedPaths.add(selectedFile.getAbsolutePath());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    try {
      if (selectedPathFile.listFiles().length == 1) {
        // remove the placeholder file when it is the only item of the folder
        try {
          File selectedFile = selectedPathFile.listFiles()[0].getAbsoluteFile();
          if (selectedFile.getName().equalsIgnoreCase("Xnak2p12fom_l082.png") || selectedFile.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4")) {
            if (selectedFile.exists()) {
              selectedFile.delete();
              parent.activity.changedPaths.add(selectedFile.getAbsolutePath());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    inner: {
      File originalFile;
      try {
        originalFile = new File(sourcePath);
        if (!originalFile.exists() || !selectedPathFile.exists()) {
          break inner;
        }
        // Only files under storageDir are moved. Anything else is left alone without a message.
        if (!originalFile.getAbsolutePath().startsWith(parent.activity.storageDir.getAbsolutePath())) {
          break inner;
        }
      } catch (Exception e) {
        e.printStackTrace();
        break inner;
      }
      try {
        File destinationFile = new File(selectedPathFile + "/" + originalFile.getName());
        // modify destination if needed
        parent.activity.renameCount = 0;
        parent.activity.sufixIndex = 0;
        // The rename and suffix counters are zeroed before generateUniqueFile runs.
        final File uniqueDest = parent.activity.generateUniqueFile(destinationFile);
        // A failed rename (e.g. to another volume) leaves the page and the MediaStore entry alone.
        if (!originalFile.renameTo(uniqueDest)) break inner;
        // The current page index is read at this point, not when the menu was opened.
        parent.activity.pagerAdapter.removeItem(parent.activity.viewPager.getCurrentItem());
        // update any modifications
        parent.activity.modified = true;
        // Both paths are recorded because one folder gains the file and the other loses it.
        parent.activity.changedPaths.add(uniqueDest.getAbsolutePath());
        parent.activity.changedPaths.add(originalFile.getAbsolutePath());
        // The source's MediaStore entry is deleted by uri. Exceptions in this block are swallowed,
        // so the dialog is still dismissed.
        parent.activity.getContentResolver().delete(sourceUri, null, null);
      } catch (Exception e) {}
    }
    currentDialog.dismiss();
  }
}
