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
        owner.activity.gridAdapter.clearSelection();
        owner.activity.gridAdapter.selectionMode = false;
        owner.activity.setSelectMode(false);
        try {
            Toast.makeText(owner.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.activity.gridAdapter.notifyDataSetChanged();
        owner.activity.titleIcon.setImageResource(2131230985);
        try {
            owner.activity.loadTask = owner.activity.new LoadItemsTask();
            owner.activity.loadTask.execute();
        } catch (Exception e) {
            // Ignore
        }
    }
}
