package app.security.flow;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

public class UpdateVaultViewRunnable implements Runnable {

    public final Vault_Activity activity ;
    public final boolean vaultMode ;

    public UpdateVaultViewRunnable(Vault_Activity activity, boolean vaultMode) {
        this.activity = activity ;
        this.vaultMode = vaultMode ;
    }

    @Override
    public void run(){
        if (vaultMode) {
            activity.menuIcon.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.addButton.setImageResource(2131230930);
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.restoreButton.setVisibility(View.VISIBLE);
            activity.addButton.setVisibility(View.VISIBLE);
        } else {
            activity.shareButton.setVisibility(View.GONE);
            activity.restoreButton.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.addButton.setImageResource(2131230901);
            activity.menuIcon.setVisibility(View.GONE);
            activity.titleView.setText("Vault");
        }
    }
}
