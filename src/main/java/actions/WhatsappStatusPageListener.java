/*
 * Page change listener for the status viewer with all callbacks empty, so it changes nothing when
 * pages scroll or change; the activity argument is not stored.
 */
package actions;

import androidx.viewpager.widget.ViewPager;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;

public class WhatsappStatusPageListener implements ViewPager.OnPageChangeListener {

    public WhatsappStatusPageListener(final WhatsappStatusViewrActivity activity) {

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

    }
}
