/*
 * Opens the audio screen's options popup, anchored to the tapped view. Item picks go to an
 * AudioOptionsMenuListener that keeps this listener and the anchor, so submenus can reach the same
 * activity and reuse the same anchor.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class AudioMenuClickListener implements View.OnClickListener {

    public final AudioActivity activity;

    public AudioMenuClickListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        popup.inflate(R.menu.audio_list_popup_menu);
        popup.setOnMenuItemClickListener(new AudioOptionsMenuListener(this, v));
        popup.show();
    }
}
