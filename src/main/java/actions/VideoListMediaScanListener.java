/*
 * Reacts to the end of a media scan batch for the video list. It marks the result OK, prints a
 * line and runs VideoListRefreshTask on the UI thread; per-file scan results are ignored.
 */
package actions;

import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import app.media.ScanListener;

public class VideoListMediaScanListener implements ScanListener {

    public final VideoListActivity activity;

    public VideoListMediaScanListener(final VideoListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFileScanned(String path, Uri uri) {

    }

    @Override
    public void onBatchScanned(String[] paths) {
        activity.resultOk = true;
        System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
        activity.runOnUiThread(new VideoListRefreshTask(this));
    }
}
