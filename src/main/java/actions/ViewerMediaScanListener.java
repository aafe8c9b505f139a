/*
 * When the scan batch for moved files finishes, resets the viewer's movedPaths to an empty list
 * and leaves the screen through onBackPressed. Reports for single files are ignored.
 */
package actions;

import android.net.Uri;

import app.media.ScanListener;
import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

import java.util.ArrayList;

public class ViewerMediaScanListener implements ScanListener {
    public final VideoViewrActivity activity;

    @Override
    public void onFileScanned(String path, Uri uri) {
    }

    public ViewerMediaScanListener(VideoViewrActivity videoViewrActivity) {
        this.activity = videoViewrActivity;
    }

    @Override
    public void onBatchScanned(String[] paths) {
        this.activity.movedPaths = new ArrayList<>();
        this.activity.onBackPressed();
    }
}
