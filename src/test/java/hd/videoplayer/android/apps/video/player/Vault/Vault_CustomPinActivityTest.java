/*
 * Robolectric tests of the vault's PIN screen: creating a four-digit PIN by entering it twice,
 * unlocking with it, leaving with back, resetting it through the security question, recreating the
 * screen, and the security-question setup dialog that follows a new PIN. Every test starts from
 * newProcess() and checks results through the screen's views, the latest toast or dialog, and the
 * default SharedPreferences, where the keys "PASSCODE" and "password" are asserted. A first entry
 * is reached with startNext(openVault(), ...) while a later one uses createPin then openLocked, so
 * the order of these helper calls decides which step the screen opens on.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import static hd.videoplayer.android.apps.video.player.Vault.VaultUser.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hd.videoplayer.android.apps.video.player.R;

@RunWith(RobolectricTestRunner.class)
public class Vault_CustomPinActivityTest {
    /**
     * Default SharedPreferences of the Robolectric application, where the tests look for the
     * stored PIN under "PASSCODE" and the security answer under "password".
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        newProcess();
        // Fetched after newProcess() so the handle belongs to the application this test runs in.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the
     * activity has no view with that id.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstEntryCreatesThePinEnteredTwice() {
        // No PIN is stored yet, so the screen opened from the vault starts in its create step.
        Vault_CustomPinActivity pin = startNext(openVault(), Vault_CustomPinActivity.class);
        assertEquals("Create your PIN", text(pin, R.id.pin_step_text));
        typePin(pin, "12");
        // Two of four digits typed: one filled circle per digit and one hollow circle for each
        // digit still missing.
        assertEquals("\u25CF\u25CF\u25CB\u25CB", text(pin, R.id.pin_dots));
        // Delete drops the "2", leaving "1", so the next "234" completes "1234" and moves the
        // screen to its confirm step.
        pin.findViewById(R.id.pin_key_delete).performClick();
        typePin(pin, "234");
        assertEquals("Confirm your PIN", text(pin, R.id.pin_step_text));
        typePin(pin, "1239");
        // the two entries differ: start again
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertEquals("Create your PIN", text(pin, R.id.pin_step_text));
        // A mismatched confirmation stores nothing.
        assertFalse(prefs.contains("PASSCODE"));
        typePin(pin, "1234");
        typePin(pin, "1234");
        assertTrue(pin.isFinishing());
        // RESULT_OK is how the vault learns that a PIN was created.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertTrue(prefs.contains("PASSCODE"));
        // The stored value does not contain the typed digits as they are.
        assertFalse(prefs.getString("PASSCODE", "").contains("1234"));
    }

    @Test
    public void laterEntryAsksThePinAndAWrongOneStaysLocked() {
        createPin("1234", 0, "Bob");
        Vault_CustomPinActivity pin = openLocked();
        // The locked entry carries type 4 in its intent extras.
        assertEquals(4, pin.getIntent().getIntExtra("type", -1));
        assertEquals("Enter your PIN", text(pin, R.id.pin_step_text));
        typePin(pin, "4321");
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());
        // A wrong PIN keeps the screen open and clears all four dots for the next try.
        assertEquals("\u25CB\u25CB\u25CB\u25CB", text(pin, R.id.pin_dots));
        typePin(pin, "1234");
        assertTrue(pin.isFinishing());
        // Unlocking finishes only the PIN screen; the vault behind it stays open.
        assertFalse(shownVault().isFinishing());
    }

    /**
     * Reads the static MyApplication.vaultActivity, so each call returns whichever vault the app
     * last recorded, including one started by a later openLocked().
     */
    static Vault_Activity shownVault() {
        return hd.videoplayer.android.apps.video.player.MyApplication.vaultActivity;
    }

    @Test
    public void backOnThePinScreenClosesItAndTheVault() {
        createPin("1234", 0, "Bob");
        Vault_CustomPinActivity pin = openLocked();
        Vault_Activity vault = shownVault();
        pin.onBackPressed();
        assertTrue(pin.isFinishing());
        // Back on the PIN screen finishes the vault too, so nothing in the vault stays reachable
        // without the PIN.
        assertTrue(vault.isFinishing());
        // the next entry opens once the right PIN is typed
        pin = openLocked();
        typePin(pin, "1234");
        assertTrue(pin.isFinishing());
        // shownVault() is read again here, so this checks the vault from the second entry, not the
        // finished one.
        assertFalse(shownVault().isFinishing());
    }

    @Test
    public void forgotPinAnswersTheSecurityQuestion() {
        // Question index 1 with the answer "Alice".
        createPin("1234", 1, "Alice");
        Vault_CustomPinActivity pin = openLocked();
        pin.findViewById(R.id.pin_forgot).performClick();
        // Runs the main looper so the dialog the click posts is shown before getLatestDialog()
        // reads it.
        idle();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Whats your mother name ?", ((TextView) question.findViewById(R.id.questionText)).getText().toString());
        EditText answer = question.findViewById(R.id.securityAnswerField);
        answer.setText("Alicia");
        question.findViewById(R.id.submitButton).performClick();
        // A wrong answer sets an error on the field and keeps both the screen and the stored PIN.
        assertEquals("password didn't match !!!", answer.getError().toString());
        assertFalse(pin.isFinishing());
        assertTrue(prefs.contains("PASSCODE"));

        answer.setText("Alice");
        question.findViewById(R.id.submitButton).performClick();
        assertTrue(pin.isFinishing());
        // The right answer removes "PASSCODE" and closes the PIN screen.
        assertFalse(prefs.contains("PASSCODE"));
        assertEquals("Password Forget Sucessfully ", ShadowToast.getTextOfLatestToast());
        // the vault opens, no PIN asked
        Vault_Activity vault = startNext(pin, Vault_Activity.class);
        // With no PIN stored, the vault opens without starting a PIN screen.
        assertNull(shadowOf(vault).getNextStartedActivity());
        assertFalse(vault.isFinishing());
    }

    @Test
    public void turningTheScreenDuringTheForgotQuestionKeepsThePinScreen() {
        createPin("1234", 1, "Alice");
        Vault_CustomPinActivity pin = openLocked();
        pin.findViewById(R.id.pin_forgot).performClick();
        idle();
        pin.recreate(); // e.g. the device is turned
        idle();
        // After recreation the dialog from the old instance no longer shows, and the PIN is still
        // stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(prefs.contains("PASSCODE"));
    }

    @Test
    public void theAnswerNeedsMoreThanTwoCharacters() {
        Vault_CustomPinActivity pin = startNext(openVault(), Vault_CustomPinActivity.class);
        typePin(pin, "1111");
        typePin(pin, "1111");
        // Hands the PIN screen's result back to the vault, because Robolectric does not return
        // activity results by itself; the vault then shows the security-question setup dialog.
        shadowOf(shownVault()).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), null);
        idle();
        Dialog setup = ShadowDialog.getLatestDialog();
        EditText answer = setup.findViewById(R.id.securityAnswerField);
        // Submit starts disabled and turns on only from three characters: "ab" (2) leaves it off,
        // "abc" (3) turns it on.
        assertFalse(setup.findViewById(R.id.submitButton).isEnabled());
        answer.setText("ab");
        assertFalse(setup.findViewById(R.id.submitButton).isEnabled());
        answer.setText("abc");
        assertTrue(setup.findViewById(R.id.submitButton).isEnabled());
    }

    @Test
    public void aSkippedSecurityQuestionIsAskedAgainAfterThePin() {
        Vault_CustomPinActivity pin = startNext(openVault(), Vault_CustomPinActivity.class);
        typePin(pin, "1234");
        typePin(pin, "1234");
        shadowOf(shownVault()).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), null);
        idle();
        // Cancelling the setup dialog saves no answer.
        ShadowDialog.getLatestDialog().cancel();
        idle();

        pin = openLocked();
        assertEquals(4, pin.getIntent().getIntExtra("type", -1));
        typePin(pin, "1234");
        assertTrue(pin.isFinishing());
        Dialog setup = ShadowDialog.getLatestDialog();
        // Because no answer was saved, unlocking shows the setup dialog again.
        assertTrue(setup.isShowing());
        ((EditText) setup.findViewById(R.id.securityAnswerField)).setText("Rex");
        setup.findViewById(R.id.submitButton).performClick();
        // The answer is stored in plain form under "password".
        assertEquals("Rex", prefs.getString("password", null));
    }
}
