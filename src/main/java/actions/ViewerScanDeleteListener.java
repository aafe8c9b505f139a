package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

public class ViewerScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoViewrActivity activity;

    public ViewerScanDeleteListener(VideoViewrActivity videoViewrActivity) {
        this.activity = videoViewrActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Deletes the media store entry at the URI the scanner reports for the scanned file. A file
        // that is gone gets no URI: the scan already dropped its row.
        if (uri != null) this.activity.getContentResolver().delete(uri, null, null);
    }
}
