/*
 * Reacts to the end of a media scan batch by marking the image activity changed and scheduling
 * ImageHideFinishTask on its UI thread; per-file scan results are ignored.
 */
package app.vault.media;

import android.net.Uri;

import app.media.ScanListener;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultImageListActivity;

public class ImageHideCallback implements ScanListener {
    public final VaultImageListActivity activity;

    public ImageHideCallback(VaultImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileScanned(String path, Uri uri) {
    }

    @Override
    public void onBatchScanned(String[] paths) {
        activity.changed = true;
        System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
        // The finish task touches views, hence runOnUiThread.
        activity.runOnUiThread(new ImageHideFinishTask(this));
    }
}
