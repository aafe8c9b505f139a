/*
 * Handles the audio list popup menu, where only the sort item acts: it opens a GridCountDialog
 * whose ColumnCountListener callback sets the grid to one column and refreshes the adapter.
 */
package actions;

import android.view.MenuItem;

import app.filemanager.dialogs.GridCountDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class AudioListMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final AudioListActivity activity;
  public AudioListMenuListener(AudioListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_sort:
        GridCountDialog gridCountDialog = new GridCountDialog(new ColumnCountListener(this));
        // show the dialog
        gridCountDialog.show(activity.getFragmentManager(), "");
        break;
    }
    // True is returned for every item, including ids with no case, so each click counts as
    // consumed.
    return true;
  }
}
