/*
 * Click handler that takes the audio list out of selection and paste mode, but only when
 * isAllSelected() is true; in any other state the click does nothing.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;

import java.io.File;

public class AudioListExitClickListener implements View.OnClickListener {
    public final AudioListActivity activity;
    public AudioListExitClickListener(AudioListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.isAllSelected()) {
            activity.clearSelection();
            // The adapter flag is cleared before the rebind, so the rows are redrawn without
            // selection marks.
            activity.adapter.selectionMode = false;
            File dir = new File(activity.currentPath);
            activity.titleText.setText(dir.getName());
            activity.setPasteMode(false);
            activity.adapter.notifyDataSetChanged();
            activity.backButton.setImageResource(2131230985);
        }
    }
}
