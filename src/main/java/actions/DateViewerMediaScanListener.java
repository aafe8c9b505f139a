/*
 * Receives media scanner completions for the date viewer but does nothing with them; the
 * constructor does not keep the activity it is given.
 */
package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

public class DateViewerMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public DateViewerMediaScanListener(DateViewrActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

}
