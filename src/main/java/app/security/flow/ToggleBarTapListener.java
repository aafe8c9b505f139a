/*
 * Same toggle as ToggleBarClickListener. A tap passes whether the top bar is visible to
 * setFullscreen, and it is skipped while the slideshow flag is set.
 */
package app.security.flow;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

public class ToggleBarTapListener implements View.OnClickListener {
    public final VaultViewrActivity.MediaPagerAdapter owner;

    public ToggleBarTapListener(VaultViewrActivity.MediaPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.activity.isSlideshowRunning) {
            owner.activity.setFullscreen(owner.activity.topBar.getVisibility() == View.VISIBLE);
        }
    }
}
