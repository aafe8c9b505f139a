/*
 * Recolours the WhatsApp screen's tabs when the pager settles on a page. Page 0 tints the status
 * icon white and the chats icon colorPrimary, and page 1 swaps them. Any other position returns at
 * once, and the scroll callbacks are empty.
 */
package actions;

import android.content.res.ColorStateList;
import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;
import hd.videoplayer.android.apps.video.player.R;

public class WhatsappPageChangeListener implements ViewPager.OnPageChangeListener {

    public final WhatsappActivity activity;

    public WhatsappPageChangeListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(
            final int position, final float offset, final int offsetPx
    ) {
    }

    @Override
    public void onPageSelected(final int position) {
        switch (position) {
            case 0: {
                // Image tint lists need API 21, so older devices skip the icon tint but still get
                // the label colours below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.statusIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                    activity.chatsIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
                }
                break;
            }

            case 1: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.statusIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
                    activity.chatsIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                }
                break;
            }

            default:
                return;
        }

        // Both labels get colorPrimary on either page, so only the icon tints show which page is
        // active.
        activity.statusLabel.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.chatsLabel.setTextColor(activity.getResources().getColor(R.color.colorPrimary));



    }
}
