/*
 * Saves the recovery setup from the security-setup dialog into the vault activity's preferences.
 * It marks recovery as set, stores the answer under "password" and the question index under
 * "SecurityIndex", and sets "OnBackPress" before closing the dialog. The extra "OnBackPress" flag
 * is its only difference from SecurityRecoveryCallback.
 */
package app.security.flow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.security.ui.SecuritySetupDialog;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

public class PasswordSetupCallback implements SecuritySetupDialog.SecuritySetupListener {
    public final Vault_Activity activity ;

    public PasswordSetupCallback( Vault_Activity activity ) {
        this.activity = activity ;

    }


    @Override
    public void onConfirm(View rootView, Dialog dialog, String recoveryAnswer, int selectedQuestion) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("recovery_set", true);
        editor.putString("password", recoveryAnswer);
        editor.putInt("SecurityIndex", selectedQuestion);
        editor.putBoolean("OnBackPress", true);
        editor.apply();

        try {
            dialog.dismiss();
        } catch (Exception e) {
            // Ignore dialog close errors
        }
    }


}
