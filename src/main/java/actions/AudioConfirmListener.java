/*
 * Answers the two buttons of the audio screen's delete-confirmation choice dialog. The first
 * button only closes the dialog, and the second starts the activity's background delete task and
 * then closes it.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

public class AudioConfirmListener implements ChoiceDialog.ChoiceListener {
    public final AudioActivity activity;

    public AudioConfirmListener(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override
    public void onFirstChoice(View view, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View view, Dialog dialog) {
        try {
            // If starting the task throws, the exception is only logged and the dialog stays open,
            // because dismissing comes after it.
            this.activity.new DeleteFilesTask().execute(new String[0]);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
