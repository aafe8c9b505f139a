/*
 * Receives media scan results for the date screen and ignores single-file events. After a batch,
 * it queues two runnables on the UI thread: first the loader one, then the adapter refresh.
 */
package actions;

import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import app.media.ScanListener;

public class DateScanListener implements ScanListener {

    public final DateActivity activity;

    public DateScanListener(DateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileScanned(String path, Uri uri) {
    }

    @Override
    public void onBatchScanned(String[] paths) {
        activity.runOnUiThread(new DelayedLoaderRunnable(this));
        activity.runOnUiThread(new DelayedAdapterRefreshRunnable(this));
    }
}
