/*
 * When a media scan batch ends, marks the video activity changed and posts VideoHideFinishTask to
 * its UI thread; callbacks for single files do nothing.
 */
package app.vault.media;

import android.net.Uri;

import app.media.ScanListener;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultVideosListActivity;

public class VideoHideCallback implements ScanListener {
    public final VaultVideosListActivity activity;

    public VideoHideCallback(VaultVideosListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFileScanned(String path, Uri uri) {

    }
    @Override
    public void onBatchScanned(String[] paths) {
        this.activity.changed=true;
    	System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
        // The finish task updates views, hence runOnUiThread.
        this.activity.runOnUiThread(new VideoHideFinishTask(this));
    }
}
