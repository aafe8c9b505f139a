/*
 * Answers the delete prompt on the videos screen: the first choice closes the dialog, and the
 * second starts the activity's DeleteFilesTask with an empty argument array and then closes the
 * dialog.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

public class VideosDeleteDialogCallback implements ChoiceDialog.ChoiceListener {
    public final VideosActivity activity;
    public VideosDeleteDialogCallback(VideosActivity activity) { this.activity = activity; }

    @Override
    public void onFirstChoice(View v, Dialog dialog) { dialog.dismiss(); }

    @Override
    public void onSecondChoice(View v, Dialog dialog) {
        try {
            // If starting the task throws, the dialog stays open and the error is only logged.
            activity.new DeleteFilesTask().execute(new String[0]);
            dialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
