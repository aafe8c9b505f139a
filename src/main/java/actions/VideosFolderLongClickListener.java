/*
 * Enters selection mode from a long press on a video folder row. It sets the adapter's flag,
 * clicks the row, redraws every row and tells the activity to switch its toolbar to selection
 * mode.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

public class VideosFolderLongClickListener implements View.OnLongClickListener {

    public final VideosActivity.VideoFolderAdapter adapter;
    public final VideosActivity.VideoFolderAdapter.VideoFolderViewHolder holder;

    public VideosFolderLongClickListener(
            final VideosActivity.VideoFolderAdapter adapter,
            final VideosActivity.VideoFolderAdapter.VideoFolderViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View val) {
        adapter.selectionMode = true;
        holder.itemView.performClick();
        adapter.notifyDataSetChanged();
        adapter.activity.setSelectionMode(true);
        // Returning true consumes the long press, so no plain click follows on release.
        return true;
    }
}
