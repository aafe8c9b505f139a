/*
 * Save button handler for a status page. It copies the item's file into a fixed status directory
 * through the activity, then sets the icon on the given ImageView according to whether file now
 * exists.
 */
package actions;

import android.view.View;
import android.widget.ImageView;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import model.MediaItem3;

import java.io.File;

public class StatusIconClickListener implements View.OnClickListener {

    public final WhatsappStatusViewrActivity.StatusPagerAdapter adapter;
    public final MediaItem3 item;
    /**
     * file is checked only after the copy, and its existence, not the copy's outcome, picks the
     * icon.
     */
    public final File file;
    public final ImageView imageView;

    public StatusIconClickListener(WhatsappStatusViewrActivity.StatusPagerAdapter adapter,
                                   MediaItem3 item,
                                   File file,
                                   ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.file = file;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.copyToDirectory(
                item.path,
                "/storage/emulated/0/WhatsAppStatusesDir/Media/WhatsApp/"
        );
        // Two drawable ids: the first when file exists, the second when it does not.
        imageView.setImageResource(file.exists() ? 2131230919 : 2131230920);
    }
}
