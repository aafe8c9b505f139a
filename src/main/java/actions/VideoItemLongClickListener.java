/*
 * A long press on a grid cell turns selection mode on in both the adapter and the activity. Then
 * it clicks the cell view, so the cell's click handler already sees selection mode on.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

public class VideoItemLongClickListener implements View.OnLongClickListener {
    public final VideoListActivity.VideoGridAdapter adapter;
    public final View view;

    public VideoItemLongClickListener(VideoListActivity.VideoGridAdapter videoGridAdapter, View view) {
        this.adapter = videoGridAdapter;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.selectMode = true;
        this.adapter.activity.setSelectionMode(true);
        this.view.performClick();
        return true;
    }
}
