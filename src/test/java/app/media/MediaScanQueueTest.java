/*
 * Checks that MediaScanQueue rescans files the app moved itself and reports each file, then each
 * batch, to its listener in the order the batches were queued. The test writes two one-byte videos
 * under external storage and installs the media store provider before renaming one of them outside
 * the store. It queues the old and new paths as one batch and the other video as a second batch.
 * Idling the main looper lets the scans finish before the report list and the store's rows are
 * checked.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaScanQueueTest {

    @Test
    public void rescansAMovedVideoAndReportsEachBatchInTurn() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File old = new File(root, "Movies/trip.mp4");
        File saved = new File(root, "Download/status.mp4");
        // Both folders must be newly created, because mkdirs returns false when a folder already
        // exists.
        assertTrue(old.getParentFile().mkdirs() && saved.getParentFile().mkdirs());
        Files.write(old.toPath(), new byte[]{1});
        Files.write(saved.toPath(), new byte[]{2});
        MediaStoreProvider.install();
        // The app moves the file itself, then has the old and the new path rescanned.
        File moved = new File(root, "Trips/trip.mp4");
        assertTrue(moved.getParentFile().mkdirs() && old.renameTo(moved));

        List<String> reports = new ArrayList<>();
        MediaScanQueue queue = new MediaScanQueue(RuntimeEnvironment.getApplication(), new ScanListener() {
            @Override
            public void onFileScanned(String path, Uri uri) {
                // Each report is the parent folder's name plus whether the scan gave a URI, so the
                // old Movies path, with no file left, is expected to report gone.
                reports.add(new File(path).getParentFile().getName() + (uri == null ? " gone" : " indexed"));
            }

            @Override
            public void onBatchScanned(String[] paths) {
                reports.add("batch of " + paths.length);
            }
        });
        queue.enqueueAll(Arrays.asList(old.getAbsolutePath(), moved.getAbsolutePath()));
        queue.enqueue(saved.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();

        // Both files of the first batch and its batch report of two paths must come before
        // anything from the second batch.
        assertEquals(Arrays.asList("Movies gone", "Trips indexed", "batch of 2", "Download indexed", "batch of 1"), reports);
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data like ?", new String[]{"%/trip.mp4"}, null);
        assertTrue(c.moveToFirst());
        assertEquals(moved.getAbsolutePath(), c.getString(0));
        // Only one row matches the name, so the old path's row was dropped rather than kept beside
        // the new one.
        assertEquals(1, c.getCount());
        c.close();
    }
}
