/*
 * When a media scan batch finishes, marks the audio adapter as no longer scanning and destroys
 * loader 212. It then hands a LoaderRestartDelay to the UI thread, which restarts that loader one
 * second later.
 */
package actions;

import android.net.Uri;

import app.media.ScanListener;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

public class AudioFoldersScanListener implements ScanListener {
    public final AudioActivity activity;

    @Override
    public void onFileScanned(String path, Uri uri) {
    }

    public AudioFoldersScanListener(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override
    public void onBatchScanned(String[] paths) {
        System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
        this.activity.adapter.scanning = false;
        this.activity.getLoaderManager().destroyLoader(212);
        this.activity.runOnUiThread(new LoaderRestartDelay(this));
    }
}
