/*
 * Keeps the viewer's page-dependent controls in step with the pager. On page selection it shows
 * the play button only for video items and sets the counter to the one-based position over the
 * item count. Scroll callbacks are ignored.
 */
package app.security.flow;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

public class VaultPageChangeListener implements ViewPager.OnPageChangeListener {
    public final VaultViewrActivity activity;

    public VaultPageChangeListener(VaultViewrActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // No operation
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No operation
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.mediaItems.get(position).isVideo) {
            activity.playButton.setVisibility(View.VISIBLE);
        } else {
            activity.playButton.setVisibility(View.GONE);
        }

        try {
            // Example: selecting page 0 of 12 items shows "1/12". An exception while setting the
            // text is only printed.
            activity.counterText.setText((position + 1) + "/" + activity.mediaItems.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
