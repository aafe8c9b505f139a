/*
 * Answers the delete confirmation in the audio list: the first choice only closes the dialog, and
 * the second deletes every selected file together with its media-store row. The selected paths
 * then go to the activity's mediaHelper, and a task posted one second later clears the selection
 * and resets the header.
 */
package actions;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;

import java.io.File;
import java.util.ArrayList;

public class AudioListDeleteDialogCallback implements ChoiceDialog.ChoiceListener {
    public final AudioListActivity activity;
    public AudioListDeleteDialogCallback(AudioListActivity activity) { this.activity = activity; }

    @Override
    public void onFirstChoice(View v, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View v, Dialog dialog) {
        // paths and uris are filled in the same step, so index k names the same item in both
        // lists.
        ArrayList<String> paths = new ArrayList<>();
        ArrayList uris = new ArrayList();
        for (int k = 0; k < activity.audioItems.size(); k++) {
            if (activity.audioItems.get(k).selected) {
                paths.add(activity.audioItems.get(k).path);
                uris.add(activity.audioItems.get(k).uri);
            }
        }
        for (int k = 0; k < paths.size(); k++) {
            File f = new File(paths.get(k));
            // Files already gone are skipped, along with their media-store rows; so is the row of a
            // file that cannot be deleted. The flag is set for each file that still exists.
            if (f.exists()) {
                activity.launchedForResult = true;
                if (!f.delete()) continue;
                activity.getContentResolver().delete((Uri)uris.get(k), null, null);
            }
        }
        // Every selected path is queued, including ones that were already missing or failed to
        // delete.
        activity.mediaHelper.enqueueAll(paths);
        Handler handler = new Handler();
        handler.postDelayed(new AudioListDeleteRefreshTask(this), 1000L);
        dialog.dismiss();
    }
}
