package actions;

import android.widget.GridView;

import ads.AdManager;
import app.filemanager.dialogs.GridCountDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

/**
 * Applies a grid column count after the grid count dialog closes. The chosen option `which` is not used.
 */
public class VideoListColumnsCallback implements GridCountDialog.GridCountCallback {

    public final VideoListColumnsMenuListener owner;

    public VideoListColumnsCallback(final VideoListColumnsMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGridCountSelected(int which) {
        final VideoListActivity activity = owner.activity;

        // gridCount is used directly when non-zero. When it is 0, the count comes from
        // AdManager based on how many videos there are.
        int columns = MyApplication.gridCount;
        final GridView view;

        if (columns == 0) {
            view = activity.gridView;
            columns = AdManager.getColumnCount(activity.videoItems.size());
        } else {
            view = activity.gridView;
        }

        // The adapter is notified after the column change so the cells are laid out again.
        view.setNumColumns(columns);
        activity.adapter.notifyDataSetChanged();
    }
}
