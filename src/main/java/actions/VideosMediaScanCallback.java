/*
 * Scan listener for the videos screen that ignores single files. When a batch finishes, it leaves
 * selection mode, destroys loader 212 and hands LoaderRestartScheduler to the UI thread, which
 * restarts the loader about a second later.
 */
package actions;

import android.net.Uri;

import app.media.ScanListener;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

public class VideosMediaScanCallback implements ScanListener {
    public final VideosActivity activity;
    public VideosMediaScanCallback(VideosActivity activity) { this.activity = activity; }
    @Override
    public void onFileScanned(String path, Uri uri) {}
    @Override
    public void onBatchScanned(String[] paths) {
        System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
        activity.adapter.selectionMode = false;
        activity.getLoaderManager().destroyLoader(212);
        activity.runOnUiThread(new LoaderRestartScheduler(this));
    }
}
