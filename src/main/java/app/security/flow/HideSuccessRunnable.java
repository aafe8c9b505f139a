/*
 * Runs after a FileMoveTask. It resets the grid selection and toolbar, shows a toast unless the
 * task recorded a failure, and redraws the grid. It then resets the select-all icon and starts a
 * new LoadVaultFilesTask to reload the list.
 */
package app.security.flow;

import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

public class HideSuccessRunnable implements Runnable {
    public final Vault_Activity.FileMoveTask owner ;

    public HideSuccessRunnable(Vault_Activity.FileMoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adapter.clearSelection();
        owner.activity.adapter.selectionMode = false;
        owner.activity.updateVaultView(false);
        // A batch with a failed move gets no success toast.
        try {
            if (!owner.failed) Toast.makeText(owner.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.btnSelect.setImageResource(2131230985);
        // Any error starting the reload is swallowed, leaving the grid as last redrawn.
        try {
            owner.activity.loadTask = owner.activity.new LoadVaultFilesTask();
            owner.activity.loadTask.execute();
        } catch (Exception e) {
            // Ignore
        }
    }
}
