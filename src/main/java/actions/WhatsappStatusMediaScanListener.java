/*
 * Media scan listener for the status viewer. It only prints a line when a batch finishes, ignores
 * per-file results and does not keep the activity passed in.
 */
package actions;

import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import app.media.ScanListener;

public class WhatsappStatusMediaScanListener implements ScanListener {

    public WhatsappStatusMediaScanListener(final WhatsappStatusViewrActivity activity) {

    }


    @Override
    public void onFileScanned(String path, Uri uri) {

    }

    @Override
    public void onBatchScanned(String[] paths) {
        System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
    }
}
