package host;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's media scanner behind android.media.MediaScannerConnection: Robolectric's own shadow
 * only records the static scanFile paths and never reports them. Like the framework, each scan is the
 * media store's "scan_file" call (answered by MediaStoreProvider); its result reaches the listener's
 * onScanCompleted(path, uri) on the main looper, so a test sees it once it idles that looper.
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection extends org.robolectric.shadows.ShadowMediaScannerConnection {
    private Context context;
    private MediaScannerConnection.MediaScannerConnectionClient client;
    private ContentProviderClient provider;

    @Implementation
    protected void __constructor__(Context context, MediaScannerConnection.MediaScannerConnectionClient client) {
        this.context = context;
        this.client = client;
    }

    /** As the framework: takes the media store and reports connected at once (even when there is none). */
    @Implementation
    protected void connect() {
        if (provider == null) {
            provider = context.getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY);
            if (client != null) client.onMediaScannerConnected();
        }
    }

    @Implementation
    protected void disconnect() {
        if (provider != null) {
            provider.close();
            provider = null;
        }
    }

    @Implementation
    protected boolean isConnected() {
        return provider != null;
    }

    @Implementation
    protected void scanFile(String path, String mimeType) {
        if (provider == null) throw new IllegalStateException("not connected to MediaScannerService");
        scan(context, new String[]{path}, client);
    }

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Keeps Robolectric's record of the scanned paths (getSavedPaths).
        org.robolectric.shadows.ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        scan(context, paths, callback);
    }

    private static void scan(Context context, String[] paths, MediaScannerConnection.OnScanCompletedListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String path : paths) {
                Bundle out = context.getContentResolver().call(MediaStore.AUTHORITY_URI, "scan_file", path, null);
                Uri uri = out == null ? null : out.getParcelable(Intent.EXTRA_STREAM);
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        });
    }
}
