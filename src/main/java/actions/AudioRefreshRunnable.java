/*
 * Puts the audio list back into browse mode after a paste task. It clears the selection, turns off
 * selection and paste mode, titles the screen with the current folder, redraws the list and
 * restores the edit icon.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;

public class AudioRefreshRunnable implements Runnable {

    public final AudioListActivity.PasteTask task;

    public AudioRefreshRunnable(final AudioListActivity.PasteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.clearSelection();
        task.activity.adapter.selectionMode = false;
        task.activity.setPasteMode(false);

        // The title is the last part of currentPath, so /sdcard/Music gives Music.
        File file = new File(task.activity.currentPath);
        task.activity.titleText.setText(file.getName());

        task.activity.adapter.notifyDataSetChanged();
        task.activity.backButton.setImageResource(R.drawable.edit);
    }
}
