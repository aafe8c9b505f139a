/*
 * Share handler that hands the item's path to the activity's shareFile without naming a target
 * package. It picks image/jpg when isImage is set and video/mp4 otherwise.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import model.MediaItem3;

public class StatusShareFileClickListener implements View.OnClickListener {

    public final WhatsappStatusViewrActivity.StatusPagerAdapter adapter;
    public final MediaItem3 item;

    public StatusShareFileClickListener(WhatsappStatusViewrActivity.StatusPagerAdapter adapter,
                                       MediaItem3 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any item not flagged as an image, whatever its real format, is shared as video/mp4.
        if (item.isImage) {
            adapter.activity.shareFile("image/jpg", item.path);
        } else {
            adapter.activity.shareFile("video/mp4", item.path);
        }
    }
}
