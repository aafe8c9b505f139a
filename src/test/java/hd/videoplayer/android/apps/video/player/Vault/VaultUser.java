/*
 * Static helpers that play the user's part in the vault tests; the class keeps no fields of its
 * own. They act on process-wide state, namely VaultHelper.current, FileProvider's path cache and
 * the AsyncTask executor, and on Robolectric's records of started activities, dialogs and popup
 * menus. A test calls newProcess first, then createPin or openLocked, then other actions. Most
 * actions end with idle so posted work runs before the test asserts. Started screens are only
 * recorded, so startNext builds them, and results reach the vault through receiveResult.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.file.Files;

import hd.videoplayer.android.apps.video.player.R;
import lock.VaultHelper;

/** What a user does in the vault tests: open it, create a PIN, type a PIN, answer dialogs. */
public final class VaultUser {
    public static File photos() {
        // Photos and videos live in sibling folders under one hidden directory at the storage
        // root, so moving that parent hides both at once.
        return new File(Environment.getExternalStorageDirectory(), ".hd.videoplayer.android.apps.video.player/.Photos");
    }

    public static File videos() {
        return new File(Environment.getExternalStorageDirectory(), ".hd.videoplayer.android.apps.video.player/.Videos");
    }

    /** A fresh process: no PIN lock held yet, no file paths cached; background work runs when started. */
    public static void newProcess() throws Exception {
        VaultHelper.current = null;
        // FileProvider keeps a static cache keyed by authority. Clearing it by reflection stops
        // roots resolved in an earlier test from being reused for this one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Runs AsyncTask work inline, so a background load finishes inside the call that starts
        // it. A test that needs to hold loads back overrides the executor again after this.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // Three bytes keep the file non-empty. The modification time is set after the write,
        // because the write itself would update it. Tests use these times to fix the newest-first
        // order.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        f.setLastModified(modified);
        return f;
    }

    public static Vault_Activity openVault() {
        // idle after setup lets the vault run posted work, such as starting the PIN screen, before
        // the caller looks for it.
        Vault_Activity vault = Robolectric.buildActivity(Vault_Activity.class).setup().get();
        idle();
        return vault;
    }

    /** Starts the screen the activity started last (the PIN screen, the viewer ...). */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Consumes the recorded intent, so a second call sees the next one. If nothing was
        // started, intent is null and the following line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Lays a view out on a tall screen, so that its list children exist. */
    public static <V extends View> V laidOut(V view) {
        // An exact 1080×6000 size gives a list tall enough that its adapter creates child views
        // for all the few items the tests tap, not only the first screenful.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    public static GridView grid(Vault_Activity vault) {
        return laidOut((GridView) vault.findViewById(R.id.grid_main));
    }

    public static PopupMenu openMenu(Vault_Activity vault) {
        vault.findViewById(R.id.btn_add).performClick();
        // Returns the menu most recently shown, which is the one the add button just opened.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    public static void choose(PopupMenu menu, int id) {
        // The item must be enabled. The click goes straight to the menu's listener, not through
        // any drawn menu view.
        assertTrue(menu.getMenu().findItem(id).isEnabled());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        idle();
    }

    /** Picks the first folder of the shown folder picker, then OK. */
    public static void pickFirstFolder() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The folder list is laid out first so that child 0 exists; before layout, getChildAt(0)
        // returns null.
        laidOut((View) picker.findViewById(R.id.folder_list));
        ((ViewGroup) picker.findViewById(R.id.folder_list)).getChildAt(0).performClick();
        picker.findViewById(R.id.ok).performClick();
        idle();
    }

    public static void typePin(Activity pinScreen, String pin) {
        for (char c : pin.toCharArray()) {
            // Each digit character indexes the key table, e.g. '5' - '0' = 5 selects KEYS[5]. The
            // helper expects digit characters only.
            pinScreen.findViewById(Vault_CustomPinActivity.KEYS[c - '0']).performClick();
        }
        idle();
    }

    /** First entry: creates the PIN (twice) and sets the security question; returns the open vault. */
    public static Vault_Activity createPin(String pin, int question, String answer) {
        Vault_Activity vault = openVault();
        Vault_CustomPinActivity pinScreen = startNext(vault, Vault_CustomPinActivity.class);
        typePin(pinScreen, pin);
        typePin(pinScreen, pin);
        // Robolectric records the PIN screen's result but does not deliver it, so the result code
        // is passed to the vault by hand.
        shadowOf(vault).receiveResult(pinScreen.getIntent(), shadowOf(pinScreen).getResultCode(), null);
        idle();
        // The latest dialog is the security-question setup. question is a spinner position, and
        // the answer is typed before submit.
        Dialog setup = ShadowDialog.getLatestDialog();
        ((Spinner) setup.findViewById(R.id.spinner_nice)).setSelection(question);
        ((EditText) setup.findViewById(R.id.securityAnswerField)).setText(answer);
        setup.findViewById(R.id.submitButton).performClick();
        idle();
        return vault;
    }

    /** Later entry: the vault covered by the unlock screen. */
    public static Vault_CustomPinActivity openLocked() {
        // Meant for when a PIN already exists in preferences, so the vault starts the unlock
        // screen at once.
        return startNext(openVault(), Vault_CustomPinActivity.class);
    }
}
