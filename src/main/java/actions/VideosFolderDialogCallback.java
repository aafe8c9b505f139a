/*
 * Takes the name typed into the create-folder dialog, creates that folder under external storage
 * if it is missing, and has the activity copy an asset into it by that name.
 */
package actions;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import app.filemanager.dialogs.CreateFolderDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

import java.io.File;

public class VideosFolderDialogCallback implements CreateFolderDialog.FolderNameCallback {
    public final VideosActivity activity;
    public VideosFolderDialogCallback(VideosActivity activity) { this.activity = activity; }
    @Override
    public void onFolderNameEntered(View v, Dialog dialog, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        // mkdirs also creates missing parent folders, so a name containing slashes produces nested
        // folders.
        if (!folder.exists()) folder.mkdirs();
        activity.copyAssets(activity, "Xnak2p12fom_l2020.mp4", name);
    }
}
