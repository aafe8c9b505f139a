package actions;

import android.net.Uri;

import app.media.ScanListener;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

import java.util.ArrayList;

/**
 * Implementation of ScanListener. Connected to DateViewrActivity.
 * Marks the activity as modified and closes it once a batch scan completes.
 */
public class DateViewerCallback implements ScanListener {

    public final DateViewrActivity activity;

    public DateViewerCallback(DateViewrActivity dateViewrActivity){
        activity = dateViewrActivity;
    }

    @Override
    public void onFileScanned(String path, Uri uri) {

    }

    @Override
    public void onBatchScanned(String[] paths) {
        // Only batch completion acts; per-file scan results are ignored. Marks the activity
        // modified and starts a fresh empty changed-path list before going back.
        activity.modified = true;
        activity.changedPaths = new ArrayList();
        activity.onBackPressed();
    }
}
