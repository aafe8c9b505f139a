/*
 * Tests the vault grid screen: PIN creation with its security question, changing and removing the
 * PIN, backing out, loading hidden files newest first, and selection mode with share, unhide and
 * delete. setUp starts a fresh process and keeps the default SharedPreferences, so tests can read
 * the keys the screens write there directly. Each test acts through VaultUser, hands activity
 * results to the vault by hand, and idles the looper before asserting. Files are created with
 * explicit modification times so grid positions are known.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import static hd.videoplayer.android.apps.video.player.Vault.VaultUser.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivityTest;
import hd.videoplayer.android.apps.video.player.R;
import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class Vault_ActivityTest {
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        newProcess();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String title(Vault_Activity vault) {
        return ((TextView) vault.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void afterThePinTheSecurityQuestionIsSet() {
        // Question index 2 and its answer must land under "SecurityIndex" and "password", with
        // "recovery_set" true, and the vault must stay open.
        Vault_Activity vault = createPin("2580", 2, "Matrix");
        assertEquals("PinCode enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("recovery_set", false));
        assertEquals("Matrix", prefs.getString("password", null));
        assertEquals(2, prefs.getInt("SecurityIndex", -1));
        assertFalse(vault.isFinishing());
    }

    @Test
    public void turningTheScreenDuringTheSecurityQuestionAsksItOnce() {
        Vault_Activity vault = openVault();
        Vault_CustomPinActivity pin = startNext(vault, Vault_CustomPinActivity.class);
        typePin(pin, "1234");
        typePin(pin, "1234");
        shadowOf(vault).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), null);
        idle();
        // Re-creating the vault while the question dialog is up must leave exactly one showing
        // dialog, and submitting that dialog still records recovery.
        vault.recreate(); // e.g. the device is turned
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Dialog setup = ShadowDialog.getLatestDialog();
        ((EditText) setup.findViewById(R.id.securityAnswerField)).setText("Bob");
        setup.findViewById(R.id.submitButton).performClick();
        assertTrue(prefs.getBoolean("recovery_set", false));
    }

    @Test
    public void changePinFromTheMenu() {
        Vault_Activity vault = createPin("1234", 0, "Bob");
        PopupMenu menu = openMenu(vault);
        // Once a PIN exists, "set" is disabled. To change it, the wrong old PIN "0000" gives
        // "Fail". The old PIN is then entered, followed by the new one twice, which finishes the
        // screen.
        assertFalse(menu.getMenu().findItem(R.id.vault_set_pin).isEnabled());
        choose(menu, R.id.vault_change_pin);
        Vault_CustomPinActivity pin = startNext(vault, Vault_CustomPinActivity.class);
        typePin(pin, "0000");
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        typePin(pin, "1234");
        typePin(pin, "5678");
        typePin(pin, "5678");
        assertTrue(pin.isFinishing());

        // On the next unlock the old PIN no longer opens the vault, but the new one does.
        pin = openLocked();
        typePin(pin, "1234");
        assertFalse(pin.isFinishing());
        typePin(pin, "5678");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void disablePinThenCreateItAgain() {
        // Removing the PIN clears "PASSCODE". The reopened vault then starts no PIN screen and
        // offers only "set" in its menu.
        Vault_Activity vault = createPin("1234", 0, "Bob");
        choose(openMenu(vault), R.id.vault_remove_pin);
        assertEquals("Disable Password", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("PASSCODE"));

        vault = openVault();
        assertNull(shadowOf(vault).getNextStartedActivity());
        PopupMenu menu = openMenu(vault);
        assertFalse(menu.getMenu().findItem(R.id.vault_change_pin).isEnabled());
        assertFalse(menu.getMenu().findItem(R.id.vault_remove_pin).isEnabled());
        choose(menu, R.id.vault_set_pin);
        assertEquals("Create Password", ShadowToast.getTextOfLatestToast());
        Vault_CustomPinActivity pin = startNext(vault, Vault_CustomPinActivity.class);
        // The type extra is 0 while no PIN exists and 4 once one has been created and saved.
        assertEquals(0, pin.getIntent().getIntExtra("type", -1));
        typePin(pin, "4444");
        typePin(pin, "4444");
        shadowOf(vault).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), null);
        idle();
        assertEquals(4, openLocked().getIntent().getIntExtra("type", -1));
    }

    @Test
    public void backingOutOfTheFirstPinLeavesItUnset() {
        Vault_Activity vault = openVault();
        Vault_CustomPinActivity pin = startNext(vault, Vault_CustomPinActivity.class);
        // Backing out sends the PIN screen's result with no PIN set, so no toast appears and the
        // next open still uses type 0.
        pin.onBackPressed();
        shadowOf(vault).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), null);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, openLocked().getIntent().getIntExtra("type", -1));
    }

    @Test
    public void aLoadStartedBeforeTheLastEndsListsEachFileOnce() throws Exception {
        file(photos(), "a.jpg", 1_000_000L);
        ArrayList<Runnable> running = new ArrayList<>();
        // Collecting AsyncTask runnables instead of running them lets two loads queue up. One
        // comes from opening the vault, the other from the add-images result. Running both
        // afterwards must still list a.jpg just once.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        Vault_Activity vault = createPin("1234", 0, "Bob");
        choose(openMenu(vault), R.id.vault_add_images);
        // The add-images request is answered with RESULT_OK and no data.
        shadowOf(vault).receiveResult(shadowOf(vault).getNextStartedActivity(), Activity.RESULT_OK, null);
        running.forEach(Runnable::run);
        idle();
        assertEquals(1, grid(vault).getCount());
    }

    @Test
    public void theGridShowsHiddenPhotosAndVideosNewestFirst() throws Exception {
        // Times put new.mp4 first, mid.png second and old.jpg last. Cell 0 shows the video icon
        // and cell 1 does not.
        file(photos(), "old.jpg", 1_000_000L);
        file(videos(), "new.mp4", 3_000_000L);
        file(photos(), "mid.png", 2_000_000L);
        Vault_Activity vault = createPin("1234", 0, "Bob");
        GridView grid = grid(vault);
        assertEquals(3, grid.getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.vault_video_icon).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.vault_video_icon).getVisibility());
        grid.getChildAt(1).performClick();
        Intent viewer = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultViewrActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping cell 1 passes mid.png's path and position 1 to the viewer.
        assertEquals(new File(photos(), "mid.png").getAbsolutePath(), viewer.getStringExtra("imagepath"));
        assertEquals(1, viewer.getIntExtra("itemposition", -1));
    }

    @Test
    public void selectItemsThenLeaveSelection() throws Exception {
        file(photos(), "a.jpg", 1_000_000L);
        file(photos(), "b.jpg", 2_000_000L);
        Vault_Activity vault = createPin("1234", 0, "Bob");
        GridView grid = grid(vault);
        // A long press enters selection with the count "1" as title; a tap adds a second item,
        // giving "2".
        grid.getChildAt(0).performLongClick();
        idle();
        assertEquals("1", title(vault));
        assertEquals(View.VISIBLE, vault.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.VISIBLE, vault.findViewById(R.id.btn_restore).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.select).getVisibility());
        grid.getChildAt(1).performClick();
        assertEquals("2", title(vault));
        // The first back leaves selection, showing "Vault" and hiding share, without closing; the
        // second back finishes the vault.
        vault.findViewById(R.id.btn_back).performClick();
        idle();
        assertEquals("Vault", title(vault));
        assertEquals(View.GONE, vault.findViewById(R.id.btn_share).getVisibility());
        assertFalse(vault.isFinishing());
        vault.findViewById(R.id.btn_back).performClick();
        assertTrue(vault.isFinishing());
    }

    @Test
    public void unhideSelectedIntoAChosenFolder() throws Exception {
        File kept = file(photos(), "kept.jpg", 1_000_000L);
        File out = file(photos(), "out.jpg", 2_000_000L);
        File camera = file(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), "c.jpg", 5_000L);
        MediaStoreProvider.install();
        Vault_Activity vault = createPin("1234", 0, "Bob");
        // In selection mode the add button unhides. out.jpg, the newer file, is cell 0; 1 s of
        // looper time lets the move and reload finish.
        grid(vault).getChildAt(0).performLongClick();
        vault.findViewById(R.id.btn_add).performClick();
        idle();
        pickFirstFolder();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(out.exists());
        assertTrue(new File(camera.getParentFile(), "out.jpg").exists());
        assertTrue(kept.exists());
        assertEquals(1, grid(vault).getCount());
        assertEquals("Vault", title(vault));
    }

    @Test
    public void anUnhideThatFailsDoesNotSaySo() throws Exception {
        // The rename to another volume fails, so out.jpg stays and the success toast must not be
        // the latest.
        File out = file(photos(), "out.jpg", 2_000_000L);
        // The only folder offered is on another volume, which the photo cannot be renamed to.
        DateViewrActivityTest.otherVolume("Card");
        Vault_Activity vault = createPin("1234", 0, "Bob");
        grid(vault).getChildAt(0).performLongClick();
        vault.findViewById(R.id.btn_add).performClick();
        idle();
        pickFirstFolder();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(out.exists());
        assertNotEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSelected() throws Exception {
        file(photos(), "a.jpg", 1_000_000L);
        file(videos(), "b.mp4", 2_000_000L);
        Vault_Activity vault = createPin("1234", 0, "Bob");
        GridView grid = grid(vault);
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(1).performClick();
        vault.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser around ACTION_SEND_MULTIPLE with one content URI per selected
        // file, both under the app's FileProvider authority.
        Intent send = shadowOf(vault).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("hd.videoplayer.android.apps.video.player.provider", uris.get(0).getAuthority());
    }

    @Test
    public void deleteSelected() throws Exception {
        File a = file(photos(), "a.jpg", 1_000_000L);
        File b = file(videos(), "b.mp4", 2_000_000L);
        Vault_Activity vault = createPin("1234", 0, "Bob");
        // Cell 0 is b.mp4, the newer file. In selection mode the restore button opens a confirm
        // dialog, and its button 2 deletes; 1 s of looper time lets the delete and reload finish.
        grid(vault).getChildAt(0).performLongClick();
        vault.findViewById(R.id.btn_restore).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, grid(vault).getCount());
        assertEquals("Vault", title(vault));
    }
}
