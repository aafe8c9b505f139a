/*
 * Handles the date screen's sort popup menu. Only the group item acts: it opens a GridCountDialog
 * whose DateGroupListener rebuilds the sectioned grid. Every click returns true, whether it
 * matched or not.
 */
package actions;

import android.view.MenuItem;

import app.filemanager.dialogs.GridCountDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class DateSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DateActivity activity;

    public DateSortMenuListener(DateActivity dateActivity) {
        this.activity = dateActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.groupOption) {
            new GridCountDialog(new DateGroupListener(this)).show(this.activity.getFragmentManager(), "");
        }
        return true;
    }
}
