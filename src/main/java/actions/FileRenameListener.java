/*
 * Callback from RenameFileDialog for the viewer's current file. It keeps the old extension, makes
 * a unique name in the same folder and renames the file. On success it puts a new MediaItem at the
 * current pager index, records both paths in movedPaths and asks the media scanner to index the
 * new file. If the rename fails, nothing changes.
 */
package actions;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;

import app.filemanager.dialogs.RenameFileDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;
import model.MediaItem;

import java.io.File;

public class FileRenameListener implements RenameFileDialog.RenameCallback {

    /**
     * The file as it was when the dialog opened; it supplies the extension and the folder.
     */
    public final File file;
    public final MenuItemListener parent;

    public FileRenameListener(MenuItemListener parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void onRenameConfirmed(View view, Dialog dialog, String newName) {
        // The extension includes the dot: "clip.mp4" gives ".mp4". A name without a dot gets no
        // extension.
        String extension = this.file.getName().lastIndexOf(".") >= 0 ? this.file.getName().substring(this.file.getName().lastIndexOf(".")) : "";
        // e.g. "/x/clip.mp4" with newName "trip" becomes "/x/trip.mp4", then goes through
        // uniqueFile; unlike the copy and move paths, the counters are not reset here.
        File target = VideoViewrActivity.uniqueFile(this.parent.owner, new File(this.file.getParent() + "/" + newName + extension));
        if (this.file.renameTo(target)) {
            // imagePath follows the file to its new path.
            this.parent.owner.imagePath = target.getAbsolutePath();
            // A new MediaItem replaces the old one at the same index so the pager keeps its
            // position. The uri, date and sizes are copied from the old item.
            MediaItem renamedItem = new MediaItem(this.parent.owner.al_files.get(this.parent.owner.viewPager.getCurrentItem()).uri,
                    target.getAbsolutePath(), true,
                    this.parent.owner.al_files.get(this.parent.owner.viewPager.getCurrentItem()).sortValue,
                    this.parent.owner.al_files.get(this.parent.owner.viewPager.getCurrentItem()).duration,
                    this.parent.owner.al_files.get(this.parent.owner.viewPager.getCurrentItem()).width);
            // Remove, then add at the same index, so the size of al_files stays the same.
            this.parent.owner.al_files.remove(this.parent.owner.viewPager.getCurrentItem());
            this.parent.owner.al_files.add(this.parent.owner.viewPager.getCurrentItem(), renamedItem);
            // Cleared here, as the delete path does.
            this.parent.owner.canceled = false;
            this.parent.owner.movedPaths.add(this.file.getAbsolutePath());
            this.parent.owner.movedPaths.add(target.getAbsolutePath());
            try {
                // Scans only the new path, with no MIME types and no callback; a failure is only
                // printed, and the old uri is not deleted.
                MediaScannerConnection.scanFile(this.parent.owner.getApplicationContext(), new String[]{target.getAbsolutePath()}, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
