/*
 * Receives the folder chosen in FolderPickerDialog and moves the viewer's current file there with
 * File.renameTo. It first does the same cleanup as the copy path: it deletes the lone fixed-name
 * file in the folder. On a successful rename it removes the current page, records the new and old
 * paths in movedPaths and deletes the media store row for the original uri. The dialog is closed
 * in every case.
 */
package actions;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

import java.io.File;

public class FileMoveListener implements FolderPickerDialog.FolderSelectListener {

    public final MenuItemListener parent;
    /**
     * Path of the file on the current page when the menu entry was tapped.
     */
    public final String path;
    /**
     * Media store uri of that file, deleted once the move succeeds.
     */
    public final Uri uri;

    public FileMoveListener(MenuItemListener parent, String path, Uri uri) {
        this.parent = parent;
        this.path = path;
        this.uri = uri;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String path) {
        File dir = new File(path);
        // Drop the placeholder file when it is the only entry of the chosen folder
        try {
            // listFiles returns null for a missing or unreadable folder; the exception is caught
            // and the move step still runs.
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
            // Checks again on the folder's current contents; after a deletion in the first pass
            // the folder is empty and this does nothing.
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
            // A move is attempted only for an existing file under externalDir, and only into an
            // existing folder.
            if (source.exists() && dir.exists() && source.getAbsolutePath().startsWith(this.parent.owner.externalDir.getAbsolutePath())) {
                // Same name in the picked folder, e.g. "/x/a.mp4" into "/y" gives "/y/a.mp4"
                // before uniqueFile.
                File target = new File(dir + "/" + source.getName());
                try {
                    // Counters are zeroed before uniqueFile, as in the copy path.
                    VideoViewrActivity.setRenameCount(this.parent.owner, 0);
                    VideoViewrActivity.setRenameIndex(this.parent.owner, 0);
                    File uniqueTarget = VideoViewrActivity.uniqueFile(this.parent.owner, target);
                    // A failed rename (e.g. to another volume) leaves the page and the entry alone.
                    if (source.renameTo(uniqueTarget)) {
                        // Removes the page at the pager's current index when the callback runs.
                        this.parent.owner.adapter.removeItem(this.parent.owner.viewPager.getCurrentItem());
                        this.parent.owner.movedPaths.add(uniqueTarget.getAbsolutePath());
                        // Both ends are recorded, e.g. "/y/a.mp4" then "/x/a.mp4".
                        this.parent.owner.movedPaths.add(source.getAbsolutePath());
                        // The old uri is deleted; this method does not scan the new location.
                        this.parent.owner.getContentResolver().delete(this.uri, null, null);
                    }
                } catch (Exception e3) {
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // Closes the picker whether the move happened or not.
        dialog.dismiss();
    }
}
