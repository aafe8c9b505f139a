/*
 * Handles the video list's layout popup menu. The groupOption item opens a GridCountDialog whose
 * VideoListColumnsCallback keeps this listener to reach the activity.
 */
package actions;

import android.view.MenuItem;

import app.filemanager.dialogs.GridCountDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class VideoListColumnsMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoListActivity activity;

    public VideoListColumnsMenuListener(final VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        final int id = item.getItemId();

        // Only groupOption opens the dialog. The method still returns true for other ids,
        // consuming them.
        if (id == R.id.groupOption) {
            final GridCountDialog dialog = new GridCountDialog(new VideoListColumnsCallback(this));
            // The dialog is shown through the framework FragmentManager with an empty tag.
            dialog.show(activity.getFragmentManager(), "");
        }

        return true;
    }
}
