/*
 * Hands a click on a status page to the pager adapter's activity, which opens the item's path in
 * the video player.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import model.MediaItem3;

/**
 * Click opens the status item's path in the video player.
 */
public class StatusPlayClickListener implements View.OnClickListener {

    /**
     * Only this adapter's activity is used, to reach openVideoPlayer.
     */
    public final WhatsappStatusViewrActivity.StatusPagerAdapter adapter;
    public final MediaItem3 item;


    public StatusPlayClickListener(
            final WhatsappStatusViewrActivity.StatusPagerAdapter adapter,
            final MediaItem3 item
    ) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View val) {
        // The path is read when the click happens, not when the listener is built.
        adapter.activity.openVideoPlayer(item.path);
    }
}
