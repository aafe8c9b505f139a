/*
 * A tap on a viewer page toggles the bars. When the top bar is visible it passes true to
 * setFullscreen, otherwise false. While a slideshow runs, taps do nothing.
 */
package app.security.flow;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

public class ToggleBarClickListener implements View.OnClickListener {
    public final VaultViewrActivity.MediaPagerAdapter owner;

    public ToggleBarClickListener(VaultViewrActivity.MediaPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.activity.isSlideshowRunning) {
            owner.activity.setFullscreen(owner.activity.topBar.getVisibility() == View.VISIBLE);
        }
    }
}
