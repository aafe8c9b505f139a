/*
 * Tapping the status tab shows page 0 of the WhatsApp view pager, the page
 * WhatsappPageChangeListener handles in its first case.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class WhatsappStatusTabListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public WhatsappStatusTabListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
