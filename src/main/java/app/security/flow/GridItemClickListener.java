/*
 * Click handler for one cell of the vault grid. In selection mode it flips that item's selected
 * flag and its overlay image, then recounts the selection over the whole list. It updates the
 * title and select-all icon, and leaves selection mode when nothing is selected. Outside selection
 * mode it opens the full-screen viewer at that item with request code 111.
 */
package app.security.flow;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

public class GridItemClickListener implements View.OnClickListener {
    public final Vault_Activity.VaultGridAdapter adapter;
    public final  int position;
    public final ImageView imageView;

    /**
     * The position is captured once and used as an index into vaultItems on every click, so it is
     * only valid while the list keeps its order and size.
     */
    public GridItemClickListener(Vault_Activity.VaultGridAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {
            if (adapter.activity.vaultItems.get(position).selected) {
                adapter.activity.vaultItems.get(position).selected = false;
                imageView.setVisibility(View.GONE);
            } else {
                adapter.activity.vaultItems.get(position).selected = true;
                imageView.setVisibility(View.VISIBLE);
            }

            // The count is rebuilt from all flags on each click rather than kept in a counter, so
            // it stays right even if flags change elsewhere.
            int selectedCount = 0;
            for (int i = 0; i < adapter.activity.vaultItems.size(); i++) {
                if (adapter.activity.vaultItems.get(i).selected) {
                    selectedCount++;
                }
            }

            // Example: with 5 items, deselecting the only selected one gives 0 and ends selection
            // mode. Selecting all 5 shows "5" with the all-selected icon. Selecting 3 of 5 shows
            // "3" with the other icon.
            if (selectedCount == 0) {
                adapter.selectionMode = false;
                adapter.activity.updateVaultView(false);
                adapter.activity.tvTitle.setText("Vault");
                // Rebinds every cell after leaving selection mode.
                adapter.notifyDataSetChanged();
            } else if (selectedCount == adapter.activity.vaultItems.size()) {
                adapter.activity.tvTitle.setText("" + selectedCount);
                adapter.activity.btnSelect.setImageResource(2131230982);
            } else {
                adapter.activity.tvTitle.setText("" + selectedCount);
                adapter.activity.btnSelect.setImageResource(2131230985);
            }
        } else {
            try {
                Intent mIntent = new Intent(adapter.activity.getApplicationContext(), VaultViewrActivity.class);
                mIntent.putExtra("itemposition", position);
                mIntent.putExtra("imagepath", adapter.activity.vaultItems.get(position).path);
                // 111 is the request code the activity's result handling must match for the
                // viewer.
                adapter.activity.startActivityForResult(mIntent, 111);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
