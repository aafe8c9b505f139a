/*
 * Switches the vault toolbar between two layouts. With vaultMode true it shows back, add, share
 * and restore and sets one add icon. With false it hides share and restore, sets the other add
 * icon and resets the title to "Vault". Done is hidden and back is shown in both cases.
 */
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
            activity.btnDone.setVisibility(View.GONE);
            activity.btnBack.setVisibility(View.VISIBLE);
            // In the false branch btnAdd keeps its current visibility, and only its icon changes.
            activity.btnAdd.setImageResource(2131230930);
            activity.btnShare.setVisibility(View.VISIBLE);
            activity.btnRestore.setVisibility(View.VISIBLE);
            activity.btnAdd.setVisibility(View.VISIBLE);
        } else {
            activity.btnShare.setVisibility(View.GONE);
            activity.btnRestore.setVisibility(View.GONE);
            activity.btnBack.setVisibility(View.VISIBLE);
            activity.btnAdd.setImageResource(2131230901);
            activity.btnDone.setVisibility(View.GONE);
            activity.tvTitle.setText("Vault");
        }
    }
}
