package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

public class VideosScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideosActivity activity;
    public VideosScanCompletedListener(VideosActivity activity) { this.activity = activity; }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // After the scanner reports this path, its media-store row at that URI is deleted. A
        // missing file gets no URI: the scanner has already dropped its row.
        if (uri != null) activity.getContentResolver().delete(uri, null, null);
    }
}
