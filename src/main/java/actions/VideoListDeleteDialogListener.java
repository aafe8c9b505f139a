/*
 * Handles the video list's delete confirmation: the first choice only closes the dialog, and the
 * second deletes the selected videos. Each selected file still on disk is removed along with its
 * media-store row. All selected paths are then queued for rescan, and after one second a task
 * resets the list.
 */
package actions;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoListDeleteDialogListener implements ChoiceDialog.ChoiceListener {

    public final VideoListActivity activity;

    public VideoListDeleteDialogListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstChoice(View anchor, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View anchor, Dialog dialog) {
        ArrayList<String> paths = new ArrayList<>();
        // Both lists are filled together, so index i in paths matches index i in uris.
        ArrayList<Uri> uris = new ArrayList<>();

        for (int i = 0; i < activity.videoItems.size(); i++) {
            if (activity.videoItems.get(i).selected) {
                paths.add(activity.videoItems.get(i).path);
                uris.add(activity.videoItems.get(i).uri);
            }
        }

        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // Only files still on disk are deleted and, once deleted, have their media-store rows
            // removed. resultOk turns true if at least one such file was found.
            if (file.exists()) {
                activity.resultOk = true;
                // If the delete fails, the row is kept but resultOk stays true.
                if (!file.delete()) continue;
                Uri uri = uris.get(i);
                activity.getContentResolver().delete(uri, null, null);
            }
        }

        // Every selected path is queued, including ones that were already missing or could not be
        // deleted.
        activity.mediaRefresher.enqueueAll(paths);

        // The no-argument Handler uses the calling thread's looper, so the reset runs there after
        // 1000 ms.
        new Handler().postDelayed(new VideoListDeleteRefreshTask(this), 1000L);

        dialog.dismiss();
    }
}
