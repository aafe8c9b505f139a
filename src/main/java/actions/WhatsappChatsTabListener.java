/*
 * Tapping the chats tab shows page 1 of the WhatsApp view pager; WhatsappStatusTabListener selects
 * page 0.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class WhatsappChatsTabListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public WhatsappChatsTabListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.viewPager.setCurrentItem(1);
    }
}
