/*
 * Passed to the media scanner when a saved image is scanned; onScanCompleted receives the scanned
 * path and its content URI.
 */
package app.filemanager.dialogs;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(SaveImageCallback callback) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
