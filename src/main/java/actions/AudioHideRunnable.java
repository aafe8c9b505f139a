package actions;

import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;

/**
 * Runs after MoveToHiddenTask finishes. It leaves paste mode and restores the normal title and
 * back icon.
 */
public class AudioHideRunnable implements Runnable {
    public final AudioListActivity.MoveToHiddenTask task;

    public AudioHideRunnable(AudioListActivity.MoveToHiddenTask task) {
        this.task = task;
    }

    @Override

    public void run() {

        // The selection is cleared before notifyDataSetChanged, so the redraw shows no checked
        // rows.
        task.activity.clearSelection();
        task.activity.adapter.selectionMode = false;
        task.activity.setPasteMode(false);

        File file = new File(task.activity.currentPath);
        // The title goes back to the current folder's name.
        task.activity.titleText.setText(file.getName());

        task.activity.adapter.notifyDataSetChanged();
        task.activity.backButton.setImageResource(R.drawable.edit);
        // The toast is wrapped so a failure to show it is only logged. A batch with a failed move
        // gets no success toast.
        try {
            if (!task.failed) Toast.makeText(task.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
