/*
 * Checks the answer typed into the security-question dialog on the PIN screen against the value
 * stored under "password". The recovery setup callbacks write the chosen answer to that key. On a
 * match it clears the stored passcode settings, turns the PIN off, disables and drops the current
 * lock callback, opens the vault and finishes the PIN screen. On a mismatch it only puts an error
 * on the field.
 */
package app.security.flow;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.security.ui.SecurityQuestionDialog;
import lock.VaultCallback;
import lock.VaultHelper;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;
import hd.videoplayer.android.apps.video.player.Vault.Vault_CustomPinActivity;

import java.util.Objects;

public class PasswordForgotCallback implements SecurityQuestionDialog.SecurityQuestionListener {
    public final Vault_CustomPinActivity activity ;

    public PasswordForgotCallback(Vault_CustomPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswerEntered(View rootView, Dialog dialog, EditText answerEditText) {
        // The comparison is exact and case-sensitive, and Objects.equals also tolerates null on
        // either side.
        if (Objects.equals(answerEditText.getText().toString(), activity.prefs.getString("password", ""))) {
            SharedPreferences.Editor editor = activity.prefs.edit() ;
            editor.putBoolean("firstTime", false) ;
            // The removals and firstTime are written by this first apply. The same editor then
            // carries pinEnable in the second apply below.
            editor.remove("PASSCODE")
                    .remove("LAST_ACTIVE_MILLIS")
                    .remove("ALGORITHM")
                    .remove("TIMEOUT_MILLIS_PREFERENCE_KEY")
                    .remove("LOGO_ID_PREFERENCE_KEY")
                    .remove("SHOW_FORGOT_PREFERENCE_KEY")
                    .remove("FINGERPRINT_AUTH_ENABLED_PREFERENCE_KEY")
                    .remove("ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY")
                    .apply();
            editor.putBoolean("pinEnable", false);
            editor.apply();

            // The current lock callback is disabled before the static reference is cleared, so no
            // live lock is left behind when the vault opens.
            VaultCallback current = VaultHelper.current;
            if (current != null) {
                current.disable();
            }
            VaultHelper.current = null ;
            activity.startActivity(new Intent(activity, Vault_Activity.class));
            activity.finish();
            Toast.makeText(activity.getApplicationContext(), "Password Forget Sucessfully ", Toast.LENGTH_SHORT).show();

            // The dialog is dismissed after finish has already been requested, and any exception
            // from that is ignored.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // Ignore dialog close errors
            }
        } else {
            answerEditText.setError("password didn't match !!!");
        }
    }
}
