/*
 * Confirms the deletion of every selected vault item. The first choice only closes the dialog. The
 * second gathers the paths of all items flagged selected and deletes each file that still exists.
 * After a one-second delay, HideItemsRunnable clears the selection and reloads the vault list.
 */
package app.security.flow;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

import java.io.File;
import java.util.ArrayList;

public class DeleteItemsCallback implements ChoiceDialog.ChoiceListener {
    public final Vault_Activity activity;

    public DeleteItemsCallback(Vault_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstChoice(View rootView, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View rootView, Dialog dialog) {
        // All paths are collected into a separate list before any file is touched.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < activity.vaultItems.size(); i++) {
            if (activity.vaultItems.get(i).selected) {
                list.add(activity.vaultItems.get(i).path);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            File f = new File(list.get(i));
            if (f.exists()) {
                f.delete();
            }
        }

        // The Handler is bound to the calling thread's looper, so the follow-up runs on that
        // thread one second later rather than at once.
        new Handler().postDelayed(new HideItemsRunnable(this), 1000);
        dialog.dismiss();
    }
}
