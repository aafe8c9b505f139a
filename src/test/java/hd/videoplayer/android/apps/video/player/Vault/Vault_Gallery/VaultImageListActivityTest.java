/*
 * Robolectric tests of the vault's image picker, which is opened from a vault that has a PIN,
 * through its menu's Add images entry. The picker lists the photos known to the MediaStore, marks
 * the ones the user taps and moves them into the vault folder. setUp writes two photos to
 * DCIM/Camera and then installs the test MediaStoreProvider. Tests that expect the grid grant
 * WRITE_EXTERNAL_STORAGE before open(); one test leaves it ungranted to check the permission
 * request and its snackbar. A hide is checked through the toast, the picker's result code, where
 * the files end up, and the vault's grid once the result is handed back.
 */
package hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery;

import static hd.videoplayer.android.apps.video.player.Vault.VaultUser.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivityTest;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;
import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VaultImageListActivityTest {
    /**
     * Source folder of the photos; tests check which files leave it.
     */
    File camera;
    /**
     * Set only by open(), so it is null in a test until open() runs.
     */
    Vault_Activity vault;

    @Before
    public void setUp() throws Exception {
        newProcess();
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        file(camera, "a.jpg", 1_000_000L);
        file(camera, "b.jpg", 2_000_000L);
        // Installed after the files exist; aHideThatFailsDoesNotSayHidden installs it again after
        // writing its own file.
        MediaStoreProvider.install();
    }

    /** From the vault (PIN first): menu, Add images. */
    VaultImageListActivity open() {
        // createPin returns the vault for PIN "1234", and the menu's Add images entry starts the
        // picker.
        vault = createPin("1234", 0, "Bob");
        choose(openMenu(vault), R.id.vault_add_images);
        return startNext(vault, VaultImageListActivity.class);
    }

    /**
     * Reads the hint above the grid: "Select to Hide" with nothing chosen, otherwise the count of
     * chosen items.
     */
    static String hint(Activity a) {
        return ((TextView) a.findViewById(R.id.hint_text)).getText().toString();
    }

    @Test
    public void pickPhotosAndHideThemInTheVault() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        VaultImageListActivity list = open();
        GridView grid = laidOut((GridView) list.findViewById(R.id.grid_view));
        assertEquals(2, grid.getCount());
        assertEquals("Select to Hide", hint(list));
        // Child 1 holds a.jpg: after the hide, a.jpg is gone from the camera folder while b.jpg
        // stays.
        grid.getChildAt(1).performClick();
        assertEquals("1", hint(list));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.selected_img).getVisibility());
        list.findViewById(R.id.btn_hide).performClick();
        idle();
        // Runs main-looper tasks posted up to one second ahead, which the hide needs before its
        // toast and finish are seen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The chosen photo is moved, not copied: it is in the vault's photo folder and gone from
        // the camera folder.
        assertTrue(new File(photos(), "a.jpg").exists());
        assertFalse(new File(camera, "a.jpg").exists());
        assertTrue(new File(camera, "b.jpg").exists());

        // Hands RESULT_OK back by hand; the vault then reloads and its grid shows the one hidden
        // photo.
        shadowOf(vault).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertEquals(1, grid(vault).getCount());
    }

    @Test
    public void aHideThatFailsDoesNotSayHidden() throws Exception {
        // A photo on another volume, which cannot be renamed into the vault.
        File other = file(DateViewrActivityTest.otherVolume("Card"), "c.jpg", 3_000_000L);
        // Installed again so the store also holds the photo written on the other volume.
        MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        VaultImageListActivity list = open();
        GridView grid = laidOut((GridView) list.findViewById(R.id.grid_view));
        // Selects every laid-out cell, so the camera photos and the one on the other volume are
        // all chosen.
        for (int i = 0; i < grid.getChildCount(); i++) grid.getChildAt(i).performClick();
        list.findViewById(R.id.btn_hide).performClick();
        idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(other.exists());
        assertFalse(new File(camera, "a.jpg").exists());
        // a.jpg still moves but the other-volume file stays, and the success toast is not shown
        // for this partial hide.
        assertNotEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
        // Removes the file written on the other volume, and asserts that it was still there to
        // delete.
        assertTrue(other.delete());
    }

    @Test
    public void hidingNothingSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        VaultImageListActivity list = open();
        list.findViewById(R.id.btn_hide).performClick();
        // Hiding with nothing selected only shows a toast; the picker stays open.
        assertEquals("Please select one or more items.", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void aPhotoGoneFromStorageIsDroppedFromTheMediaStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // b.jpg is deleted after the provider was installed in setUp, so the store still lists it
        // when the picker opens.
        assertTrue(new File(camera, "b.jpg").delete());
        VaultImageListActivity list = open();
        idle();
        assertEquals(1, laidOut((GridView) list.findViewById(R.id.grid_view)).getCount());
        Cursor c = list.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // After loading, both the grid and a MediaStore query return one item, so the row for the
        // missing file has been removed from the store.
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void withoutStoragePermissionTheSnackbarAsksAgain() {
        // No permission is granted here, so opening the picker requests WRITE_EXTERNAL_STORAGE.
        VaultImageListActivity list = open();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // A denial reported with request code 1200 brings up the snackbar.
        list.onRequestPermissionsResult(1200, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        View ok = findText(list.getWindow().getDecorView(), "OK");
        assertNotNull(findText(list.getWindow().getDecorView(), "First Get Gallery Storage Permission"));
        ok.performClick();
        // Pressing OK in the snackbar requests the permission again with the same code, 1200.
        assertEquals(1200, shadowOf(list).getLastRequestedPermission().requestCode);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string, visiting children in order; returns null if none matches.
     */
    static View findText(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text with the same characters
        // still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
