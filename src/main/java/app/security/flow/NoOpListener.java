/*
 * ScanListener that does nothing in either callback. The activity passed to the constructor is
 * neither stored nor used.
 */
package app.security.flow;

import android.net.Uri;

import app.media.ScanListener;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

public class NoOpListener implements ScanListener {
    public NoOpListener(Vault_Activity activity) {
        // Empty listener - no operation needed
    }

    @Override
    public void onFileScanned(String path, Uri uri) {
        // No operation
    }

    @Override
    public void onBatchScanned(String[] paths) {
        // No operation
    }
}
