/*
 * Receives the folder chosen in FolderPickerDialog and copies the viewer's current file into it.
 * First, when a file with one of two fixed names is the folder's only entry, it deletes that file
 * and records it in movedPaths. The copy gets a unique name through VideoViewrActivity's static
 * helpers, its path is added to movedPaths, and the dialog is closed in every case.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

import java.io.File;

public class FileCopyListener implements FolderPickerDialog.FolderSelectListener {

    /**
     * Menu listener whose owner is the viewer activity holding externalDir and movedPaths.
     */
    public final MenuItemListener parent;
    /**
     * Path of the file to copy, taken when the menu entry was tapped; inside the callback, the
     * parameter of the same name holds the picked folder instead.
     */
    public final String path;

    public FileCopyListener(MenuItemListener parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String path) {
        System.out.println("======= ^^^^^ " + path);
        File dir = new File(path);
        // Drop the placeholder file when it is the only entry of the chosen folder
        try {
            // listFiles returns null for a missing or unreadable folder; the resulting exception
            // is caught here and the copy step still runs.
            if (dir.listFiles().length == 1) {
                try {
                    File marker = dir.listFiles()[0].getAbsoluteFile();
                    if (marker.getName().equalsIgnoreCase("Xnak2p12fom_l082.png") || marker.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4")) {
                        if (marker.exists()) {
                            marker.delete();
                            this.parent.owner.movedPaths.add(marker.getAbsolutePath());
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
            // The same check runs again on the folder as it now stands; if the first pass deleted
            // the file, the folder is empty and nothing happens.
            if (dir.listFiles().length == 1) {
                try {
                    File marker = dir.listFiles()[0].getAbsoluteFile();
                    if (marker.getName().equalsIgnoreCase("Xnak2p12fom_l082.png") || marker.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4")) {
                        if (marker.exists()) {
                            marker.delete();
                            this.parent.owner.movedPaths.add(marker.getAbsolutePath());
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
            File source = new File(this.path);
            // A copy is made only for an existing file under the owner's externalDir, and only into
            // a folder that exists.
            if (source.exists() && dir.exists() && source.getAbsolutePath().startsWith(this.parent.owner.externalDir.getAbsolutePath())) {
                // The target keeps the source name, e.g. "/x/a.mp4" into "/y" gives "/y/a.mp4"
                // before uniqueFile is applied.
                File target = new File(dir + "/" + source.getName());
                try {
                    // A copy onto itself is skipped; the comparison ignores case.
                    if (!target.getAbsolutePath().equalsIgnoreCase(source.getAbsolutePath())) {
                        try {
                            // Both counters are zeroed before uniqueFile, as the move path also
                            // does.
                            VideoViewrActivity.setRenameCount(this.parent.owner, 0);
                            VideoViewrActivity.setRenameIndex(this.parent.owner, 0);
                            File uniqueTarget = VideoViewrActivity.uniqueFile(this.parent.owner, target);
                            VideoViewrActivity.copyFile(this.parent.owner, source, uniqueTarget);
                            // Only the final target path is recorded; the source stays where it
                            // is.
                            this.parent.owner.movedPaths.add(uniqueTarget.getAbsolutePath());
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Exception e4) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the picker whether or not a copy was made.
        dialog.dismiss();
    }
}
