/*
 * Scan-completion listener for the date screen. Its constructor ignores the activity argument and
 * its callback does nothing, so a finished scan triggers no follow-up.
 */
package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

public class DateMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public DateMediaScanListener(DateActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri){
    }
}
