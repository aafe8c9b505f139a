/*
 * Tests the vault's full-screen viewer: counter, play button, bar toggle, slideshow, move, delete,
 * share and menu actions. setUp starts a fresh process, grants storage and writes three files with
 * ordered modification times. The newest-first grid then shows new.jpg at 0, clip.mp4 at 1 and
 * older.jpg at 2. view(position) creates a PIN, taps that cell and builds the viewer the vault
 * started. The vault field keeps that instance so results can be handed back to it.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.listIn;
import static hd.videoplayer.android.apps.video.player.Vault.VaultUser.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivityTest;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;
import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VaultViewrActivityTest {
    File photo;
    File video;
    File older;
    Vault_Activity vault;

    @Before
    public void setUp() throws Exception {
        newProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Times of 1,000,000, 2,000,000 and 3,000,000 ms place new.jpg first, clip.mp4 second and
        // older.jpg last in the grid.
        older = file(photos(), "older.jpg", 1_000_000L);
        video = file(videos(), "clip.mp4", 2_000_000L);
        photo = file(photos(), "new.jpg", 3_000_000L);
    }

    /** Opens the vault (PIN first) and taps the cell at that position. */
    VaultViewrActivity view(int position) {
        vault = createPin("1234", 0, "Bob");
        // The grid is laid out by the helper, so the tapped cell exists for every position from 0
        // to 2.
        grid(vault).getChildAt(position).performClick();
        return startNext(vault, VaultViewrActivity.class);
    }

    static String counter(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.counter_text)).getText().toString();
    }

    static ViewPager pager(Activity viewer) {
        return viewer.findViewById(R.id.viewpager);
    }

    @Test
    public void swipeShowsTheCounterAndThePlayButtonOnVideos() {
        // Page 0 is new.jpg, a photo, so the counter reads "1/3" and play is gone. Page 1 is
        // clip.mp4, so it reads "2/3" with play shown.
        VaultViewrActivity viewer = view(0);
        assertEquals("1/3", counter(viewer));
        assertEquals(View.GONE, viewer.findViewById(R.id.play_button).getVisibility());
        pager(viewer).setCurrentItem(1);
        assertEquals("2/3", counter(viewer));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.play_button).getVisibility());
    }

    @Test
    public void aTapOnThePageTogglesTheBars() {
        VaultViewrActivity viewer = view(1);
        // Laying out the pager creates its current and neighbouring pages. The loop keeps the last
        // page whose video placeholder is visible; if none were, still would stay null.
        ViewPager pager = laidOut(pager(viewer));
        View still = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.video_placeholder).getVisibility() == View.VISIBLE) {
                still = pager.getChildAt(i).findViewById(R.id.video_placeholder);
            }
        }
        // One tap hides both the toolbar and the bottom bar; a second tap brings the toolbar back.
        still.performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.bottom_bottom).getVisibility());
        still.performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void playOpensThePlayerWithTheVideosOnly() {
        VaultViewrActivity viewer = view(1);
        viewer.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ZoomablePlayerScreenActivity.class.getName(), play.getComponent().getClassName());
        // Play passes the current video's path and a list holding only the vault's videos, so the
        // two photos are left out.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("path"));
        assertEquals(Arrays.asList(video.getAbsolutePath()), play.getStringArrayListExtra("list"));
    }

    @Test
    public void slideshowAdvancesEveryTwoSecondsAndBackStopsIt() {
        VaultViewrActivity viewer = view(0);
        // From page 0 the slideshow moves to page 1 at once and hides the toolbar. After 2 s of
        // looper time it reaches page 2.
        viewer.findViewById(R.id.button_slideshow).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.toolbar).getVisibility());
        assertEquals(1, pager(viewer).getCurrentItem());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, pager(viewer).getCurrentItem());
        pager(viewer).setCurrentItem(0);
        // Back during the slideshow stops it without closing the viewer. The following 4 s, two
        // periods, must leave the page at 0.
        viewer.onBackPressed();
        assertFalse(viewer.isFinishing());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.toolbar).getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, pager(viewer).getCurrentItem());
    }

    @Test
    public void withoutStorageTheViewerOpensEmptyAndLoadsOnceTheRightIsGranted() {
        // Cell 0 is tapped while storage is granted. The right is then denied and the vault folder
        // is moved away before the viewer is built, so the viewer opens with nothing loaded.
        vault = createPin("1234", 0, "Bob");
        grid(vault).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Without the right the vault's folders cannot be listed.
        File folder = photos().getParentFile();
        File away = new File(folder.getParentFile(), "away");
        // Renaming the shared parent hides the Photos and Videos folders together, and renaming it
        // back restores both.
        assertTrue(folder.renameTo(away));
        VaultViewrActivity viewer = startNext(vault, VaultViewrActivity.class);
        assertEquals(View.GONE, viewer.findViewById(R.id.play_button).getVisibility());
        // Share without the right makes the viewer request it, and the request is recorded by
        // Robolectric.
        viewer.findViewById(R.id.button_share).performClick();
        assertTrue(away.renameTo(folder));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Robolectric does not call back with the answer, so the test does. It reuses the recorded
        // request code so the viewer matches it, and then expects all three files, "1/3".
        viewer.onRequestPermissionsResult(shadowOf(viewer).getLastRequestedPermission().requestCode, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("1/3", counter(viewer));
    }

    @Test
    public void moveOutToAFolderThenBackReloadsTheVault() throws Exception {
        // A photo in DCIM/Camera gives the folder picker a folder to offer; the test expects
        // new.jpg to end up there.
        File camera = file(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), "c.jpg", 5_000L);
        MediaStoreProvider.install();
        VaultViewrActivity viewer = view(0);
        viewer.findViewById(R.id.button_move).performClick();
        idle();
        pickFirstFolder();
        assertFalse(photo.exists());
        assertTrue(new File(camera.getParentFile(), "new.jpg").exists());
        // After the move two files remain in the vault, so the counter reads "1/2".
        assertEquals("1/2", counter(viewer));
        viewer.findViewById(R.id.back_button).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The viewer's OK result is handed to the vault, whose reload must show the two files
        // left.
        shadowOf(vault).receiveResult(viewer.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertEquals(2, grid(vault).getCount());
    }

    @Test
    public void aMoveThatFailsKeepsThePage() throws Exception {
        // A folder on another volume, where a file cannot be renamed to.
        File other = file(DateViewrActivityTest.otherVolume("Card"), "c.jpg", 5_000L);
        // The only other folder is on a separate volume, where renaming the vault file fails.
        VaultViewrActivity viewer = view(0);
        viewer.findViewById(R.id.button_move).performClick();
        idle();
        pickFirstFolder();
        // The failed move leaves new.jpg in place and the counter at "1/3". The card file is
        // deleted afterwards so it does not remain in storage.
        assertTrue(photo.exists());
        assertEquals("1/3", counter(viewer));
        assertTrue(other.delete());
    }

    @Test
    public void deleteRemovesThePageAndTheLastOneClosesTheViewer() {
        // Starting at position 2 (older.jpg), the test expects deletes in the order older.jpg,
        // clip.mp4, new.jpg. Button 2 of the dialog confirms each delete. Removing the last file
        // finishes the viewer with RESULT_OK.
        VaultViewrActivity viewer = view(2);
        for (File f : new File[]{older, video, photo}) {
            viewer.findViewById(R.id.button_delete).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
            idle();
            assertFalse(f.exists());
        }
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    @Test
    public void shareSendsTheCurrentFile() {
        VaultViewrActivity viewer = view(0);
        viewer.findViewById(R.id.button_share).performClick();
        // Share starts a chooser; the ACTION_SEND inside it carries a stream URI whose path ends
        // in new.jpg, the file at page 0.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith("new.jpg"));
    }

    /** Taps an item of the shown popup menu (the list of its window). */
    static void chooseFromMenu(Activity viewer, String title) {
        idle();
        // Popup windows are added to the window manager, so the last view added is taken as the
        // open menu. listIn finds its list, which is matched by each item's toString.
        ArrayList<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(viewer.getWindowManager())).getViews());
        ListView list = listIn(views.get(views.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                // No row view is passed; position and id are both the item's index.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Reached only when no item matches the title, so a renamed menu entry fails here.
        fail("no menu item " + title);
    }

    @Test
    public void setAsAndDetailsFromTheMenu() {
        VaultViewrActivity viewer = view(0);
        viewer.findViewById(R.id.button_more).performClick();
        chooseFromMenu(viewer, "Set as");
        // "Set as" starts a chooser wrapping ACTION_ATTACH_DATA with the current file's URI;
        // "Details" shows a dialog naming the file.
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().getPath().endsWith("new.jpg"));

        viewer.findViewById(R.id.button_more).performClick();
        chooseFromMenu(viewer, "Details");
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("new.jpg", ((TextView) details.findViewById(R.id.info_name)).getText().toString());
    }
}
