/*
 * Menu button handler of the vault screen, with two behaviors. In selection mode it copies the
 * selected items into the activity's itemsToMove and opens a folder picker. The picker's choice
 * goes to HideItemsConfirmCallback, which starts the move. Otherwise it shows a popup menu,
 * enables its entries according to whether a passcode is set, and routes clicks to
 * VaultMenuItemListener.
 */
package app.security.flow;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.filemanager.dialogs.FolderPickerDialog;
import lock.VaultHelper;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

import java.util.ArrayList;

public class VaultMenuClickListener implements View.OnClickListener {
    public final Vault_Activity activity;
    public final VaultHelper helper;

    public VaultMenuClickListener(Vault_Activity activity, VaultHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.selectionMode) {
            // Logic for hiding selected items
            activity.itemsToMove = new ArrayList<>();
            for (int i = 0; i < activity.vaultItems.size(); i++) {
                if (activity.vaultItems.get(i).selected) {
                    activity.itemsToMove.add(activity.vaultItems.get(i));
                }
            }

            DialogFragment dialog = new FolderPickerDialog(new HideItemsConfirmCallback(this));
            Bundle bundle = new Bundle();
            bundle.putBoolean("operationStatus", true);
            dialog.setArguments(bundle);
            dialog.show(activity.getFragmentManager(), "");
        } else {
            // Vault options menu
            PopupMenu popup = new PopupMenu(activity, v);
            popup.inflate(2131623942); // menu resource
            // Menu items are addressed by position, so this needs the inflated menu to keep at
            // least five items in this order.
            popup.getMenu().getItem(3).setVisible(true);
            popup.getMenu().getItem(4).setVisible(true);
            MenuItem item;
            // With a passcode set, item 0 is disabled. Without one, items 1 and 2 are disabled.
            // Each branch picks the item disabled below.
            if (helper.isPasscodeSet()) {
                item = popup.getMenu().getItem(0);
            } else {
                popup.getMenu().getItem(1).setEnabled(false);
                item = popup.getMenu().getItem(2);
            }
            item.setEnabled(false);
            popup.setOnMenuItemClickListener(new VaultMenuItemListener(this));
            popup.show();
        }
    }
}
