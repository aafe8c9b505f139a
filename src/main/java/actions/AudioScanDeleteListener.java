package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

public class AudioScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AudioActivity activity;

    public AudioScanDeleteListener(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Once the scanner reports the file's URI, the media store entry behind that URI is
        // deleted. A file that is gone comes back without a URI: the scan already dropped its row.
        if (uri != null) this.activity.getContentResolver().delete(uri, null, null);
    }
}
