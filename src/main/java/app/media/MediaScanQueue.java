package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.LinkedList;
import java.util.List;

/**
 * Scans one batch of paths per connection session; later batches wait in the queue until the
 * current one completes. Scan results may arrive on another thread, so the methods that touch the
 * queue and the batch are synchronized.
 */
public class MediaScanQueue implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public ScanListener listener;
    public String[] pendingPaths;
    public LinkedList<String[]> queue = new LinkedList<>();
    public int scannedCount = 0;

    public MediaScanQueue(Context context, ScanListener listener) {
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.listener = listener;
    }

    public final synchronized void scanNext() {
        // Pending paths mean a batch is in progress (the connection may still be connecting); the
        // next batch starts from onScanCompleted once they are cleared.
        if (this.pendingPaths != null || this.queue.size() <= 0) {
            return;
        }
        this.pendingPaths = this.queue.remove(0);
        this.connection.connect();
    }

    public synchronized void enqueue(String path) {
        String[] paths = {path};
        if (paths.length > 0) {
            this.queue.add(paths);
            scanNext();
        }
    }

    public synchronized void enqueueAll(List<String> paths) {
        String[] batch = paths.toArray(new String[paths.size()]);
        // An empty batch would connect without scanning and never reach onScanCompleted, stalling
        // the queue.
        if (batch != null && batch.length > 0) {
            this.queue.add(batch);
            scanNext();
        }
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public synchronized void onMediaScannerConnected() {
        // pendingPaths was set by scanNext just before connect(), so it holds the batch to scan.
        for (String path : this.pendingPaths) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            this.connection.scanFile(path, mimeType);
        }
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public synchronized void onScanCompleted(String path, Uri uri) {
        ScanListener scanListener = this.listener;
        if (scanListener != null) {
            scanListener.onFileScanned(path, uri);
        }
        this.scannedCount++;
        if (this.scannedCount == this.pendingPaths.length) {
            // Disconnect before scanNext, because connect() does nothing while still connected.
            this.connection.disconnect();
            ScanListener scanListener2 = this.listener;
            if (scanListener2 != null) {
                scanListener2.onBatchScanned(this.pendingPaths);
            }
            // Reset before scanNext so the next batch counts from zero.
            this.scannedCount = 0;
            this.pendingPaths = null;
            scanNext();
        }
    }
}
