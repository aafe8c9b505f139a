/*
 * Handles a folder chosen in FolderPickerDialog for the copy action of FileOptionsMenuListener. It
 * first deletes a lone entry with one of two fixed names from the target folder. Then, if the
 * source exists under the activity's storageDir, it copies the file to a unique name there using
 * the activity's generateUniqueFile and copyFile, records the path in changedPaths and sets
 * modified.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

import java.io.File;

public class CopyToFolderListener implements FolderPickerDialog.FolderSelectListener {
  public final FileOptionsMenuListener parent;
  public final String sourcePath;
  
  public CopyToFolderListener(FileOptionsMenuListener parent, String sourcePath) {
    this.parent = parent;
    this.sourcePath = sourcePath;
  }
  
  /**
   * Copies the file at sourcePath into the chosen folder and leaves the source in place. The
   * dialog is dismissed on every outcome, including failures.
   */
  @Override
  public void onFolderSelected(View option, Dialog currentDialog, String selectedFolderPath) {
    System.out.println("======= ^^^^^ " + selectedFolderPath);
    File selectedPathFile = new File(selectedFolderPath);
    try {
      // listFiles() returns null when the path is not a readable directory. The resulting
      // exception is caught, so the copy step still runs.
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
    // After a successful delete the folder holds zero entries, so this second pass acts only when
    // the first one left the fixed-name file in place.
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
    // The labeled block lets each failed check jump straight to the dismiss call: a missing
    // source, a missing folder, a source outside storageDir, or an exception while checking.
    inner: {
      File originalFile;
      try {
        originalFile = new File(sourcePath);
        if (!originalFile.exists() || !selectedPathFile.exists()) {
          break inner;
        }
        if (!originalFile.getAbsolutePath().startsWith(parent.activity.storageDir.getAbsolutePath())) {
          break inner;
        }
      } catch (Exception e) {
        e.printStackTrace();
        break inner;
      }
      try {
        File destinationFile = new File(selectedPathFile + "/" + originalFile.getName());
        // Copying a file into the folder it already lives in gives a destination equal to the
        // source path (compared ignoring case), so nothing is copied.
        if (!destinationFile.getAbsolutePath().equalsIgnoreCase(originalFile.getAbsolutePath())) {
          try {
            // reset suffix index
            parent.activity.renameCount = 0;
            parent.activity.sufixIndex = 0;
            // modify destination if needed
            final File uniqueDest = parent.activity.generateUniqueFile(destinationFile);
            // A failed copy is caught below, so modified and changedPaths change only after
            // copyFile returns normally.
            parent.activity.copyFile(originalFile, uniqueDest);
            // update any modifications
            parent.activity.modified = true;
            parent.activity.changedPaths.add(uniqueDest.getAbsolutePath());
          } catch (Exception ee) {
            ee.printStackTrace();
          }
        }
      } catch (Exception e) {}
    }
    currentDialog.dismiss();
  }
}
