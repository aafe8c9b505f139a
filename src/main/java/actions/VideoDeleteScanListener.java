package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

public class VideoDeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final VideoListActivity activity;

    public VideoDeleteScanListener(VideoListActivity activity) {
        this.activity = activity;
    }

    /**
     * When the scan hands back a content URI for the path, the matching media-store row is deleted
     * through the content resolver.
     */
    @Override
    public void onScanCompleted(String path, Uri uri){
        // A missing file gets no URI: the scanner has already dropped its row.
        if (uri != null) activity.getContentResolver().delete(uri, null, null);
    }
}
