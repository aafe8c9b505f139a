/*
 * Takes the audio list out of selection and paste mode and rebinds every row. It also restores the
 * folder name as title and resets the back button image, holding the activity directly.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;

import java.io.File;

public class AudioListRefreshTask implements Runnable {
    public final AudioListActivity activity;
    public AudioListRefreshTask(AudioListActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.clearSelection();
        activity.adapter.selectionMode = false;
        activity.setPasteMode(false);
        File dir = new File(activity.currentPath);
        activity.titleText.setText(dir.getName());
        activity.adapter.notifyDataSetChanged();
        activity.backButton.setImageResource(2131230985);
    }
}
