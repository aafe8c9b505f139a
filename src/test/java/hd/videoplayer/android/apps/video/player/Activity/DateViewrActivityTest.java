/*
 * Robolectric tests for the viewer that pages through media items grouped by date. setUp writes
 * three small mp4 files under Movies, with modification times a day apart, so the viewer lists a,
 * b and c in that order. Each test opens the viewer with an intent carrying a position and a path,
 * and drives it through clicks, popup menus and dialogs. It then drains the main looper before
 * checking the pager, the counter, the files on disk, any started intent and the result. The
 * looper helpers and folder picking come from DateActivityTest. otherVolume adds a fourth video on
 * another file system so that hides and moves can fail.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static hd.videoplayer.android.apps.video.player.Activity.DateActivityTest.find;
import static hd.videoplayer.android.apps.video.player.Activity.DateActivityTest.idle;
import static hd.videoplayer.android.apps.video.player.Activity.DateActivityTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;
import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateViewrActivityTest {
    File root;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask background work inline on the calling thread, so any loading or file work
        // started that way has finished by the time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants write access to external storage so the activity's storage permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        // a, b, c: newest first, one day apart
        for (String name : new String[]{"a", "b", "c"}) {
            File f = new File(root, "Movies/" + name + ".mp4");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            // The age comes from the first letter: for "c", 'c' - 'a' is 2, so the file is 2 *
            // 86400000 ms, two days, older than now; "a" gets an offset of 0.
            f.setLastModified(System.currentTimeMillis() - (name.charAt(0) - 'a') * 86400000L);
        }
        // Installed only after the files are written. Tests that add files later call it again
        // before opening a screen.
        MediaStoreProvider.install();
    }

    /** Opens the viewer on the item at this position, as the grid does. */
    DateViewrActivity open(int position, String name) {
        // Both extras matter: "itemposition" selects the starting page and "imagepath" is the file
        // the grid reports as tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateViewrActivity.class)
                .putExtra("itemposition", position).putExtra("imagepath", new File(root, "Movies/" + name).getPath());
        DateViewrActivity v = Robolectric.buildActivity(DateViewrActivity.class, intent).setup().get();
        // Drains the main looper so the item list and pager are set up before the caller asserts.
        idle();
        return v;
    }

    /**
     * Clicks the view, then drains the main looper so any work the click posted has run before the
     * next assertion.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String current(DateViewrActivity v) {
        // Relies on the items list and the pager index staying in step; it returns only the file
        // name, not the full path.
        return new File(v.items.get(v.viewPager.getCurrentItem()).path).getName();
    }

    /** The entries of the overflow menu shown last, with their visibility. */
    static ListView overflow(DateViewrActivity v) {
        click(v, R.id.menuTopView);
        // Opens the popup from menuTopView, then takes the latest popup window Robolectric saw and
        // finds the first ListView inside its content.
        return (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Casts each adapter entry to MenuItem, so the popup adapter must hold menu items.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        return titles;
    }

    /** A folder on another volume (the memory file system), linked under external storage by this name. */
    public static File otherVolume(String name) throws Exception {
        // /dev/shm is a memory file system separate from the emulated external storage, so a plain
        // rename from storage into this folder crosses file systems.
        File card = Files.createTempDirectory(Paths.get("/dev/shm"), "card").toFile();
        File video = new File(card, "x.mp4");
        Files.write(video.toPath(), new byte[]{7});
        // deleteOnExit removes files in reverse order of registration, so x.mp4 goes first and the
        // directory is empty when its turn comes.
        card.deleteOnExit();
        video.deleteOnExit();
        File link = new File(Environment.getExternalStorageDirectory(), name);
        // The symbolic link makes the folder visible under external storage by the given name.
        Files.createSymbolicLink(link.toPath(), card.toPath());
        // Reinstalled so the linked x.mp4 becomes a fourth item.
        MediaStoreProvider.install();
        return link;
    }

    @Test
    public void swipingMovesTheCounter() {
        DateViewrActivity v = open(0, "a.mp4");
        // The counter shows the page index plus one over the item count: page 0 of 3 gives "1/3",
        // and page 2 gives "3/3".
        assertEquals("1/3", v.counterText.getText().toString());
        v.viewPager.setCurrentItem(2);
        idle();
        assertEquals("3/3", v.counterText.getText().toString());
        assertEquals("c.mp4", current(v));
    }

    @Test
    public void rotatingKeepsTheVideos() {
        // No "imagepath" extra is given, so the start page comes from "itemposition" alone. After
        // recreate the rebuilt activity must still hold 3 items and show page 1 as "2/3".
        ActivityController<DateViewrActivity> c = Robolectric.buildActivity(DateViewrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DateViewrActivity.class).putExtra("itemposition", 1)).setup();
        idle();
        c.recreate();
        idle();
        assertEquals(3, c.get().items.size());
        assertEquals("2/3", c.get().counterText.getText().toString());
    }

    @Test
    public void playOpensThePlayerWithTheVideosOfThePager() {
        DateViewrActivity v = open(1, "b.mp4");
        // imgBack is the play control here. It must start the player with the current file as
        // "path" and all three pager items as "list".
        click(v, R.id.imgBack);
        Intent play = shadowOf(v).getNextStartedActivity();
        assertEquals(ZoomablePlayerScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(root, "Movies/b.mp4").getPath(), play.getStringExtra("path"));
        assertEquals(3, play.getStringArrayListExtra("list").size());
    }

    @Test
    public void slideshowAdvancesEveryTwoSecondsAndStopsAtTheEnd() {
        DateViewrActivity v = open(0, "a.mp4");
        // Starting the slideshow hides topLayout and moves at once from a to b. Each later step of
        // the looper clock moves on one page until the last page, where it stops. The slideshow
        // then leaves full screen, shows topLayout again and has no runnable left posted.
        click(v, R.id.menuBottomView);
        assertEquals(View.GONE, v.topLayout.getVisibility());
        assertEquals("b.mp4", current(v));
        idleFor(2);
        assertEquals("c.mp4", current(v));
        idleFor(2);
        assertEquals("c.mp4", current(v));
        assertFalse(v.fullscreen);
        assertEquals(View.VISIBLE, v.topLayout.getVisibility());
        assertFalse(v.handler.hasCallbacks(v.slideshowRunnable));
    }

    @Test
    public void shareSendsTheVideoAsAVideo() {
        DateViewrActivity v = open(1, "b.mp4");
        click(v, R.id.menuShare);
        // The share intent arrives wrapped in a chooser, so the ACTION_SEND intent is read from
        // EXTRA_INTENT. It must carry the video type and the item's content uri.
        Intent send = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(v.items.get(1).uri, send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void editOnAVideoSaysOnlyPhotos() {
        DateViewrActivity v = open(0, "a.mp4");
        // Edit applies only to photos, so on a video it shows a toast and starts nothing.
        click(v, R.id.menuEdit);
        assertEquals("Only Photos Support.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void deleteOnTheLastPageRemovesItAndTheFile() {
        DateViewrActivity v = open(2, "c.mp4");
        // Deletes the last of the three pages and confirms with the dialog's second button. Two
        // items remain, so the pager falls back to b, shown as "2/2", and the modified flag is
        // set.
        click(v, R.id.menuDeleteDislike);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        idle();
        assertFalse(new File(root, "Movies/c.mp4").exists());
        assertEquals("2/2", v.counterText.getText().toString());
        assertEquals("b.mp4", current(v));
        assertTrue(v.modified);
    }

    @Test
    public void hideMovesTheVideoToTheVaultAndBackReportsTheChange() {
        DateViewrActivity v = open(0, "a.mp4");
        // menuCrop hides the video by moving it into the app's hidden Videos folder, which drops
        // the counter from 3 to 2. Going back then finishes with RESULT_OK so the caller reloads.
        click(v, R.id.menuCrop);
        assertTrue(new File(root, ".hd.videoplayer.android.apps.video.player/.Videos/a.mp4").exists());
        assertEquals("1/2", v.counterText.getText().toString());
        v.onBackPressed();
        idle();
        assertTrue(v.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
    }

    @Test
    public void aHideThatFailsKeepsThePage() throws Exception {
        otherVolume("Card");
        DateViewrActivity v = open(0, "a.mp4");
        // Selects the page of the video on the other volume; if several paths matched, the last
        // one would win.
        for (int i = 0; i < v.items.size(); i++) if (v.items.get(i).path.endsWith("x.mp4")) v.viewPager.setCurrentItem(i);
        // The hide of x.mp4 cannot finish, so the page stays on it and the list keeps all 4 items.
        click(v, R.id.menuCrop);
        assertEquals("x.mp4", current(v));
        assertEquals(4, v.items.size());
    }

    @Test
    public void overflowHidesSetAsForVideosAndShowsDetails() {
        DateViewrActivity v = open(0, "a.mp4");
        ListView list = overflow(v);
        assertFalse(titles(list).contains("Set as"));
        // Clicks by the title's position in the adapter; no view is passed because the list
        // resolves the item from the position alone.
        list.performItemClick(null, titles(list).indexOf("Details"), 0);
        idle();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.info_name);
        assertEquals("a.mp4", name.getText().toString());
    }

    @Test
    public void copyToKeepsASameNamedFileThere() throws Exception {
        // A one-byte file with the same name already waits in Trips, so the copy must not
        // overwrite it.
        File there = new File(root, "Trips/a.mp4");
        there.getParentFile().mkdirs();
        Files.write(there.toPath(), new byte[]{9});
        MediaStoreProvider.install();
        DateViewrActivity v = open(0, "a.mp4");
        ListView list = overflow(v);
        list.performItemClick(null, titles(list).indexOf("Copy to"), 0);
        DateActivityTest.pickFolder(v, "Trips");
        assertEquals(1, Files.readAllBytes(there.toPath()).length);
        // The clash gives the copy a new name: "a.mp4" becomes "a(0).mp4", holding the 3 bytes of
        // the source. Its path is recorded in changedPaths.
        assertEquals(3, new File(root, "Trips/a(0).mp4").length());
        assertTrue(v.changedPaths.contains(new File(root, "Trips/a(0).mp4").getPath()));
    }

    @Test
    public void aMoveThatFailsKeepsThePageAndItsMediaRow() throws Exception {
        otherVolume("Card");
        DateViewrActivity v = open(0, "a.mp4");
        ListView list = overflow(v);
        list.performItemClick(null, titles(list).indexOf("Move to"), 0);
        // Moving onto the other volume fails. The source file, the current page and the item's
        // media row must all remain, and the query on the item's uri must still return exactly one
        // row.
        DateActivityTest.pickFolder(v, "Card");
        assertTrue(new File(root, "Movies/a.mp4").exists());
        assertEquals("a.mp4", current(v));
        try (Cursor row = v.getContentResolver().query(v.items.get(v.viewPager.getCurrentItem()).uri, null, null, null, null)) {
            assertEquals(1, row.getCount());
        }
    }

    @Test
    public void renameKeepsTheItemAVideo() {
        DateViewrActivity v = open(0, "a.mp4");
        ListView list = overflow(v);
        list.performItemClick(null, titles(list).indexOf("Rename"), 0);
        idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.folder_name)).setText("trip");
        d.findViewById(R.id.create_folder_btn).performClick();
        idle();
        assertTrue(new File(root, "Movies/trip.mp4").exists());
        assertEquals("trip.mp4", current(v));
        assertTrue(v.items.get(0).isVideo);
        assertEquals(new File(root, "Movies/trip.mp4").getPath(), v.imagePath);
    }

    @Test
    public void viewerChangesReloadTheGrid() throws Exception {
        DateActivity grid = Robolectric.buildActivity(DateActivity.class).setup().get();
        idle();
        assertEquals(3, grid.displayedItems.size());
        DateActivityTest.cell(grid, 0).performClick();
        idle();
        // The grid starts the viewer for a result; that same intent is reused to build the viewer.
        Intent intent = shadowOf(grid).getNextStartedActivityForResult().intent;
        DateViewrActivity v = Robolectric.buildActivity(DateViewrActivity.class, intent).setup().get();
        idle();
        click(v, R.id.menuCrop);
        click(v, R.id.menuInfo);
        // The two activities are built separately, so the viewer's result code is handed to the
        // grid by hand. After the hide, the grid shows only b and c.
        shadowOf(grid).receiveResult(intent, shadowOf(v).getResultCode(), null);
        idle();
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), DateActivityTest.names(grid));
    }
}
