package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;

public class AudioScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AudioListActivity activity;
    public AudioScanCompletedListener(AudioListActivity activity) { this.activity = activity; }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Once the scanner has indexed the path, the media-store row under that URI is deleted.
        // A file that is gone comes back without a URI: the scan already dropped its row.
        if (uri != null) activity.getContentResolver().delete(uri, null, null);
    }
}
