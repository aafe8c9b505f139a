/*
 * A long press calls performClick on the stored view, so its click handling runs, and returns true
 * so the press is consumed.
 */
package app.vault.media;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultVideosListActivity;

public class VideoItemLongClickListener implements View.OnLongClickListener {
    public final View view;

    public VideoItemLongClickListener(VaultVideosListActivity.VideoAdapter videoAdapter, View view) {
        this.view = view;
    }
    @Override
    public boolean onLongClick(View view) {
        this.view.performClick();
        return true;
    }
}
