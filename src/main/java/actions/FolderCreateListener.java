/*
 * Takes the name typed into the create-folder dialog and makes that directory under the external
 * storage root if it is missing. Then it has the audio activity copy a bundled asset file into the
 * folder of that name.
 */
package actions;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import app.filemanager.dialogs.CreateFolderDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

import java.io.File;

public class FolderCreateListener implements CreateFolderDialog.FolderNameCallback {
    public final AudioActivity activity;

    public FolderCreateListener(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override
    public void onFolderNameEntered(View view, Dialog dialog, String folderName) {
        File file = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.activity.copyAssetToStorage(this.activity, "Xnak2p12fom_l2020.mp4", folderName);
    }
}
