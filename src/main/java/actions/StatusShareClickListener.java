/*
 * Share button handler that sends the status item to one fixed target package. It picks the MIME
 * type from isImage: image/jpg for images and video/mp4 for everything else.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import model.MediaItem3;

public class StatusShareClickListener implements View.OnClickListener {

    public final MediaItem3 item;
    public final WhatsappStatusViewrActivity.StatusPagerAdapter adapter;

    public StatusShareClickListener(WhatsappStatusViewrActivity.StatusPagerAdapter adapter,
                                    MediaItem3 item) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only the MIME type differs between the two calls; the path and target package are the
        // same.
        if (item.isImage) {
            adapter.activity.shareToPackage("image/jpg", item.path, "com.whatsapp");
        } else {
            adapter.activity.shareToPackage("video/mp4", item.path, "com.whatsapp");
        }
    }
}
