/*
 * Robolectric tests of the vault's video picker, reached like the image picker through a vault
 * created with PIN "1234" and its menu's Add videos entry. With no setUp, each test calls
 * newProcess() itself. One test moves a video from Movies into the vault's video folder and checks
 * the toast and result code; the other names a file on another volume and expects no success
 * toast.
 */
package hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery;

import static hd.videoplayer.android.apps.video.player.Vault.VaultUser.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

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
public class VaultVideosListActivityTest {

    @Test
    public void pickVideosAndHideThemInTheVault() throws Exception {
        // Each test starts its own process, since this class has no @Before method.
        newProcess();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        file(movies, "trip.mp4", 1_000_000L);
        // Installed after the video is written to Movies.
        MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Vault_Activity vault = createPin("1234", 0, "Bob");
        choose(openMenu(vault), R.id.vault_add_videos);
        VaultVideosListActivity list = startNext(vault, VaultVideosListActivity.class);
        GridView grid = laidOut((GridView) list.findViewById(R.id.grid_view));
        assertEquals(1, grid.getCount());
        // Video cells show a play icon.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_play).getVisibility());
        // A long click selects the video in this picker.
        grid.getChildAt(0).performLongClick();
        list.findViewById(R.id.btn_hide).performClick();
        idle();
        // Runs main-looper tasks posted up to one second ahead so the hide's toast and result are
        // set.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The video is moved into the vault's video folder and is gone from Movies.
        assertTrue(new File(videos(), "trip.mp4").exists());
        assertFalse(new File(movies, "trip.mp4").exists());
    }

    @Test
    public void aHideThatFailsDoesNotSayHidden() throws Exception {
        newProcess();
        // A video on another volume, which cannot be renamed into the vault.
        File other = new File(DateViewrActivityTest.otherVolume("Card"), "x.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Vault_Activity vault = createPin("1234", 0, "Bob");
        choose(openMenu(vault), R.id.vault_add_videos);
        VaultVideosListActivity list = startNext(vault, VaultVideosListActivity.class);
        // Long-clicks the first laid-out cell to select it.
        laidOut((GridView) list.findViewById(R.id.grid_view)).getChildAt(0).performLongClick();
        list.findViewById(R.id.btn_hide).performClick();
        idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(other.exists());
        // With the hide not completed, the success toast is not the latest toast.
        assertNotEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
    }
}
