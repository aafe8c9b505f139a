/*
 * PIN entry screen for the vault, built on PinBaseActivity with a four-digit PIN. Pressing back
 * closes both this screen and the Vault_Activity instance stored in MyApplication. When the
 * OnBackPress preference is on, it also sets Vault_Activity.finishOnResume, so a vault screen that
 * resumes later closes too. Forgot-PIN opens a security question dialog, and a wrong PIN shows a
 * toast.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.security.ui.SecurityQuestionDialog;

import app.security.flow.PasswordForgotCallback;

import androidx.appcompat.app.AppCompatDelegate;

import lock.PinBaseActivity;

import hd.videoplayer.android.apps.video.player.MyApplication;

public class Vault_CustomPinActivity extends PinBaseActivity {

	public SharedPreferences prefs;

	/**
	 * Count of PIN digits.
	 */
	@Override
	public int getPinLength() {
		return 4;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The night mode is applied before super.onCreate so the PIN layout uses the matching
		// theme.
		if (MyApplication.getInstance().isNightMode())
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		else
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	public void onBackPressed() {
		// Both branches finish the vault, run the default back action and finish this screen. Only
		// the first branch also sets finishOnResume.
		if (this.prefs.getBoolean("OnBackPress", false)) {
			Vault_Activity.finishOnResume = true;
			try {
				// Each step has its own try, so a failure such as a null vault reference doesn't
				// stop the steps after it.
				MyApplication.vaultActivity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				super.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				MyApplication.vaultActivity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				super.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPinSuccess(int attempts) {
	}

	@Override
	public void onPinFailure(int attempts) {
		Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClose() {
		try {
			// Closing runs the default back action and then finishes this screen. It leaves the
			// vault activity alone.
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showForgotDialog() {
		DialogFragment mDialog;
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// PasswordForgotCallback receives the answer from the security question dialog.
		mDialog = new SecurityQuestionDialog(new PasswordForgotCallback(this));
		try {
			mDialog.show(getFragmentManager(), "");
		} catch (Exception ignored) {
		}

	}
}
