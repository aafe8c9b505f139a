/*
 * Callbacks for MediaScanQueue: one for each scanned file, then one for each finished batch.
 */
package app.media;

import android.net.Uri;

public interface ScanListener {
    void onFileScanned(String path, Uri uri);

    void onBatchScanned(String[] paths);
}
