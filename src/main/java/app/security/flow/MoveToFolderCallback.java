/*
 * Moves the file on the vault viewer's current page into a folder picked in FolderPickerDialog.
 * The source path comes from activity.mediaItems at the pager's current index, and the file is
 * renamed into the chosen folder under a name from activity.buildUniqueFile. The media scanner is
 * then told the new path, and the page is removed from pagerAdapter. The dialog is dismissed after
 * the attempt, whether or not anything moved.
 */
package app.security.flow;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;

import app.filemanager.dialogs.FolderPickerDialog;
import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

import java.io.File;

public class MoveToFolderCallback implements FolderPickerDialog.FolderSelectListener {

    public final VaultViewrActivity activity;

    public MoveToFolderCallback(VaultViewrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(View view, Dialog dialog, String folderPath) {
        System.out.println("======= ^^^^^ " + folderPath);
        try {
            File mPathfile = new File(folderPath);
            File sourceFile = new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
            // The index is saved before the move so that the same page is removed afterwards.
            int currentposition = activity.viewPager.getCurrentItem();
            if (sourceFile.exists() && mPathfile.exists()) {
                // Only files inside external storage are moved out
                if (sourceFile.getAbsolutePath().startsWith(activity.storageRoot.getAbsolutePath())) {
                    activity.hasChanges = true;
                    try {
                        File mNewFile = new File(mPathfile+"/"+sourceFile.getName());
                        // Both counters on the activity are zeroed before each buildUniqueFile
                        // call, so nothing is left over from an earlier move.
                        activity.suffixIndex = 0;
                        activity.duplicateCount = 0;
                        File targetFile = activity.buildUniqueFile(mNewFile);
                        // renameTo returns false instead of throwing, for example when source and
                        // target lie on different file systems; in that case the page stays.
                        if (sourceFile.renameTo(targetFile)) {
                            try {
                                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{targetFile.getAbsolutePath()}, null, null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            activity.pagerAdapter.removeItem(currentposition);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog.dismiss();
    }

}
