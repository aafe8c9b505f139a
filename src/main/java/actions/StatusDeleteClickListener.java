/*
 * Delete button handler for one page of the status viewer. It passes the item's path and the page
 * position it was built with to the activity's deleteStatus, which it reaches through the pager
 * adapter.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import model.MediaItem3;

public class StatusDeleteClickListener implements View.OnClickListener {

    public final WhatsappStatusViewrActivity.StatusPagerAdapter adapter;
    public final MediaItem3 item;
    /**
     * Fixed at construction and passed unchanged on every click.
     */
    public final int position;

    public StatusDeleteClickListener(WhatsappStatusViewrActivity.StatusPagerAdapter adapter,
                                   MediaItem3 item,
                                   int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.deleteStatus(item.path, position);
    }
}
