/*
 * A long press on a grid cell turns on selection mode and switches the toolbar. It then simulates
 * a click on the stored view so the grid click listener selects the pressed item. Returning true
 * consumes the event.
 */
package app.security.flow;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

public class GridItemLongClickListener implements View.OnLongClickListener {

    public final Vault_Activity.VaultGridAdapter adapter;
    public final View  view ;

    public GridItemLongClickListener(Vault_Activity.VaultGridAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view ;
    }

    @Override
    public boolean onLongClick(View v) {
        // selectionMode must be true before performClick below, otherwise the click listener would
        // open the viewer instead of selecting.
        adapter.selectionMode = true;
        adapter.activity.updateVaultView(true);
        view.performClick();
        return true;
    }
}
