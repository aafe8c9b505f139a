/*
 * Takes the name entered in the create-folder dialog and ensures a directory of that name exists
 * under the external storage root. It then has the audio activity, reached through the options
 * listener and its host, copy a bundled asset there.
 */
package actions;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import app.filemanager.dialogs.CreateFolderDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

import java.io.File;

public class AudioFolderDialogListener implements CreateFolderDialog.FolderNameCallback {

    public final AudioOptionsMenuListener options;

    public AudioFolderDialogListener(AudioOptionsMenuListener options) {
        this.options = options;
    }

    @Override
    public void onFolderNameEntered(View anchor, Dialog dialog, String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The copy runs whether or not the folder already existed, and it receives the bare name
        // rather than the full path.
        options.host.activity.copyAssetToStorage(
                options.host.activity,
                "Xnak2p12fom_l2020.mp4",
                folderName
        );
    }
}
