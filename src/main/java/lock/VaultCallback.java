package lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.security.MessageDigest;

/**
 * The vault's PIN lock. The PIN is kept, as a SHA-256 digest, in the default preferences under
 * PASSCODE: the key the vault's "disable" and "forgot" code removes.
 */
public class VaultCallback {
    public static final String PASSCODE = "PASSCODE";

    public final SharedPreferences prefs;

    public VaultCallback(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean isPasscodeSet() {
        return prefs.contains(PASSCODE);
    }

    public boolean checkPasscode(String passcode) {
        return isPasscodeSet() && digest(passcode).equals(prefs.getString(PASSCODE, ""));
    }

    /** Stores the PIN; null removes it. */
    public void setPasscode(String passcode) {
        if (passcode == null) {
            prefs.edit().remove(PASSCODE).apply();
        } else {
            prefs.edit().putString(PASSCODE, digest(passcode)).apply();
        }
    }

    /** Turns the lock off: the PIN is removed. */
    public void disable() {
        setPasscode(null);
    }

    public static String digest(String passcode) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(passcode.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
