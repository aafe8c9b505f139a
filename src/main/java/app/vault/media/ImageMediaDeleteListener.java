package app.vault.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultImageListActivity;

/**
 * After a single-file scan completes, deletes the content row for the scanned uri.
 */
public class ImageMediaDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VaultImageListActivity activity;

    public ImageMediaDeleteListener(VaultImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // There are no where clause and no arguments, so every row matching the uri is deleted. A
        // file that is gone gets no URI: the scan already dropped its row.
        if (uri != null) activity.getContentResolver().delete(uri, null, null);
    }
}
