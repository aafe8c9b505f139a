/*
 * Stops playback through the shared PlaybackManager and dismisses the player dialog, which leads
 * to the fragment's onDismiss releasing the manager.
 */
package app.filemanager.dialogs;

import android.view.View;

import playback.PlaybackManager;

public class PlayerDismissClickListener implements View.OnClickListener {
    public final PlayerDialogFragment playerDialog;

    public PlayerDismissClickListener(PlayerDialogFragment playerDialog) {
        this.playerDialog = playerDialog;
    }

    @Override
    public void onClick(View v) {
        // stop the playback and dismiss the dialog
        PlaybackManager.getInstance().stop();
        playerDialog.dialog.dismiss();
    }
}
