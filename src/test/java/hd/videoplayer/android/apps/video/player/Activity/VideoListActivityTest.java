/*
 * Drives the screen that lists one folder's videos, under Robolectric. setUp writes two videos
 * into Movies/Trips with set ages and durations, and start() installs the media store provider and
 * launches the screen on that folder. Helpers read the grid's cells, the title and the bar buttons
 * by view id. Tests act as a user would, with taps, long presses, bar and popup clicks and dialog
 * buttons, then check started intents, files on disk, toasts and the rows shown. Background tasks
 * run inline, and idling the main looper (settle, waitForReload) lets posted and delayed work
 * finish before each assertion.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.clickPopupItem;
import static hd.videoplayer.android.apps.video.player.Activity.VideosActivityTest.settle;
import static hd.videoplayer.android.apps.video.player.Activity.VideosActivityTest.video;
import static hd.videoplayer.android.apps.video.player.Activity.VideosActivityTest.waitForReload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    /**
     * View ids given as raw numbers and passed to findViewById, as are the cell child ids used
     * inline below; they only match while the generated resource ids stay the same.
     */
    static final int CLOSE = 2131362062, SELECT_ALL = 2131362066, DELETE = 2131362069, TOGGLE = 2131362074,
            MORE = 2131362077, SHARE = 2131362085, TITLE = 2131362363, GRID = 2131361975;
    File root, trips, a, b;
    ActivityController<VideoListActivity> controller;
    VideoListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs every AsyncTask on the calling thread, so the screen's background loads finish
        // synchronously instead of on a worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted up front so the screen can list files; the denial test revokes it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A null interstitial means no ad is ready; bannerLevel 1 keeps a close below the ad
        // limit, and gridCount 3 is the column count grid mode shows. These are static, so each
        // test starts from the same values.
        AdManager.interstitialAd = null;
        MyApplication.bannerLevel = 1;
        MyApplication.adGroup = 1;
        MyApplication.gridCount = 3;
        root = Environment.getExternalStorageDirectory();
        trips = new File(root, "Movies/Trips");
        // b is younger than a (1000 ms against 2000 ms), and the list shows b first.
        a = video("Movies/Trips/a.mp4", 2000);
        b = video("Movies/Trips/b.mp4", 1000);
        // Durations are in milliseconds: 125000 ms is 2 min 5 s and shows as "02:05"; 3723000 ms
        // is 1 h 2 min 3 s and shows as "01:02:03".
        ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ShadowMediaMetadataRetriever.addMetadata(b.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3723000");
    }

    /**
     * Installs the media store provider on each call so it sees every file written so far. Calling
     * start() again builds a new screen and replaces controller and activity.
     */
    VideoListActivity start() {
        MediaStoreProvider.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("directoryname", "Trips").putExtra("listdata", trips.getAbsolutePath()).putExtra("mediatype", 1);
        // setup() takes the screen through create, start and resume before the main looper is
        // settled.
        controller = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    GridView grid() {
        return activity.findViewById(GRID);
    }

    /**
     * getChildAt counts only the cells laid out in the grid, so i is a position among the visible
     * cells.
     */
    View cell(int i) {
        return grid().getChildAt(i);
    }

    /** Visible rows as "title duration" (list mode). */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Each cell gives two TextViews by raw id; the first test shows the first is the file name
        // and the second the formatted duration.
        for (int i = 0; i < grid().getChildCount(); i++) {
            rows.add(((TextView) cell(i).findViewById(2131361972)).getText() + " "
                    + ((TextView) cell(i).findViewById(2131362185)).getText());
        }
        return rows;
    }

    String title() {
        return ((TextView) activity.findViewById(TITLE)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Returns the resource id the drawable was created from, so tests compare icons by resource
     * rather than by image.
     */
    int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Settling after the click lets the handlers it posted run before the caller asserts.
        settle();
    }

    /**
     * The first cell is long-pressed to enter selection mode; each later cell is tapped, which in
     * that mode toggles it. At least one index is needed, or cells[0] throws.
     */
    void select(int... cells) {
        cell(cells[0]).performLongClick();
        for (int i = 1; i < cells.length; i++) cell(cells[i]).performClick();
        settle();
    }

    /**
     * Only the latest shown dialog is returned, so it must be called after the action that opens
     * it.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheFoldersVideosWithTheirDuration() throws Exception {
        // Sub/c.mp4 lies one level deeper and Clips/d.mp4 in another folder; neither appears, so
        // only the folder's own files are listed.
        video("Movies/Trips/Sub/c.mp4", 0);
        video("Clips/d.mp4", 0);
        start();
        assertEquals("Trips", title());
        assertEquals(List.of("b.mp4 01:02:03", "a.mp4 02:05"), rows());
        // In list mode this cell view is gone; the toggle test shows it visible in grid mode.
        assertEquals(View.GONE, cell(0).findViewById(2131362116).getVisibility());
    }

    @Test
    public void deniedPermissionShowsSnackbarWhoseOkAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1200, asked.requestCode);
        activity.onRequestPermissionsResult(1200, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(1200, again.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1200, again.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(2, rows().size());
    }

    @Test
    public void tappingAVideoPlaysItWithTheWholeFolder() {
        start();
        // Cell 1 is a.mp4 because b sorts first; the player gets the tapped path, its position 1
        // and the folder's paths in display order.
        cell(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomablePlayerScreenActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), play.getStringExtra("path"));
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(List.of(b.getAbsolutePath(), a.getAbsolutePath()), play.getStringArrayListExtra("list"));
    }

    @Test
    public void longPressSelectsAndTheBarFollowsTheSelection() {
        start();
        select(0);
        assertEquals("1", title());
        assertEquals(View.VISIBLE, cell(0).findViewById(2131362083).getVisibility());
        for (int id : new int[]{SELECT_ALL, SHARE, DELETE, MORE}) assertEquals(View.VISIBLE, visibility(id));
        assertEquals(View.GONE, visibility(TOGGLE));

        cell(1).performClick();
        settle();
        assertEquals("2", title());
        assertEquals(2131230982, icon(SELECT_ALL));
        cell(0).performClick();
        cell(1).performClick();
        settle();
        assertEquals("Trips", title());
        assertEquals(View.VISIBLE, visibility(TOGGLE));
        assertFalse(activity.adapter.selectMode);
        assertEquals(View.GONE, cell(0).findViewById(2131362083).getVisibility());
    }

    @Test
    public void closeLeavesSelectionFirstThenFinishes() {
        start();
        select(0);
        click(CLOSE);
        assertFalse(activity.isFinishing());
        assertFalse(activity.adapter.selectMode);
        assertEquals("Trips", title());

        click(CLOSE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void closeAtTheAdLimitFinishesWhenTheAdCloses() {
        start();
        MyApplication.bannerLevel = MyApplication.bannerFrequency;
        AdManager.loadInterstitial(activity);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(1, MyApplication.bannerLevel);
    }

    @Test
    public void shareSendsTheSelectedVideosAndLeavesSelection() {
        start();
        select(1);
        click(SHARE);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(List.of(activity.videoItems.get(1).uri), uris);
        assertFalse(activity.adapter.selectMode);
        assertEquals("Trips", title());
    }

    @Test
    public void deleteRemovesTheSelectedVideoAndBackReportsTheChange() {
        start();
        select(0);
        click(DELETE);
        dialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        waitForReload();

        assertFalse(b.exists());
        assertEquals(List.of("a.mp4 02:05"), rows());
        assertEquals("Trips", title());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void hideMovesTheSelectedVideoIntoTheVault() {
        start();
        select(0);
        click(MORE);
        clickPopupItem("Hide");
        waitForReload();

        assertFalse(b.exists());
        // Hidden videos go to .hd.videoplayer.android.apps.video.player/.Videos under external
        // storage.
        assertTrue(new File(root, ".hd.videoplayer.android.apps.video.player/.Videos/b.mp4").exists());
        assertEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a.mp4 02:05"), rows());
    }

    /** Picks the folder with this name in the folder picker and confirms. */
    void pick(String folder) {
        // Settling first lets the picker dialog lay out its rows. Every row whose label equals
        // folder is clicked, then OK; if none matches, only OK is clicked.
        settle();
        RecyclerView folders = dialog().findViewById(R.id.folder_list);
        for (int i = 0; i < folders.getChildCount(); i++) {
            View row = folders.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtGroupNumber)).getText().toString().equals(folder)) row.performClick();
        }
        dialog().findViewById(R.id.ok).performClick();
        waitForReload();
    }

    @Test
    public void moveTakesTheSelectedVideoToAnotherFolder() throws Exception {
        // Writes Clips/c.mp4 so a Clips folder with a video exists before the move.
        video("Clips/c.mp4", 0);
        start();
        select(0);
        click(MORE);
        clickPopupItem("Move to");
        pick("Clips");

        assertFalse(b.exists());
        assertTrue(new File(root, "Clips/b.mp4").exists());
        assertEquals("Items Move Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a.mp4 02:05"), rows());
    }

    @Test
    public void aMoveOrHideThatFailsShowsNoSuccess() throws Exception {
        // The list shows a Trips folder on another volume, whose video cannot be renamed off it.
        trips = DateViewrActivityTest.otherVolume("Trips");
        File x = new File(trips, "x.mp4");
        video("Clips/c.mp4", 0);
        start();
        select(0);
        click(MORE);
        clickPopupItem("Move to");
        pick("Clips");
        // The failed move leaves x.mp4 in place and shows no success toast; the hide below is
        // checked the same way.
        assertTrue(x.exists());
        assertNotEquals("Items Move Successfully", ShadowToast.getTextOfLatestToast());
        select(0);
        click(MORE);
        clickPopupItem("Hide");
        waitForReload();
        assertTrue(x.exists());
        assertNotEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyIntoANewFolderReplacesItsPlaceholder() throws Exception {
        // New holds only the placeholder video; copying both selected videos into it deletes the
        // placeholder and keeps the originals, so the list still has 2 rows.
        File placeholder = video("New/Xnak2p12fom_l2020.mp4", 0);
        start();
        select(0, 1);
        click(MORE);
        clickPopupItem("Copy to");
        pick("New");

        assertTrue(b.exists() && a.exists());
        assertTrue(new File(root, "New/a.mp4").exists() && new File(root, "New/b.mp4").exists());
        assertFalse(placeholder.exists());
        assertEquals("Items Paste Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows().size());
    }

    @Test
    public void selectAllFromTheMenuAndTheSelectAllButtonClearsIt() {
        start();
        select(0);
        click(MORE);
        clickPopupItem("Select all");
        assertEquals("2", title());
        assertTrue(activity.isAllSelected());
        assertEquals(R.drawable.close_audio, icon(SELECT_ALL));

        click(SELECT_ALL);
        assertFalse(activity.adapter.selectMode);
        assertFalse(activity.videoItems.get(0).selected);
        assertEquals("Trips", title());
    }

    @Test
    public void columnsFromTheMenuStayAfterAReload() {
        // viewtype false puts the screen in grid mode, where gridCount gives 3 columns.
        RuntimeEnvironment.getApplication().getSharedPreferences("ViewType", 0).edit().putBoolean("viewtype", false).commit();
        start();
        assertEquals(3, grid().getNumColumns());
        click(MORE);
        clickPopupItem("Grid columns");
        RadioGroup choices = dialog().findViewById(R.id.grids_radio_group);
        // The radio button at index 4 gives 4 columns, which is also stored as the grid count.
        choices.check(choices.getChildAt(4).getId());
        settle();
        assertEquals(4, grid().getNumColumns());
        assertEquals(4, MyApplication.getGridCount(activity));

        // Back from the player: the list is delivered again and keeps the chosen columns.
        controller.pause().resume();
        settle();
        assertEquals(4, grid().getNumColumns());
    }

    @Test
    public void theAutomaticChoiceTakesTheColumnsFromTheNumberOfVideos() throws Exception {
        // gridCount 0 makes the column count follow the number of videos: 2 videos give 2 columns,
        // 5 give 3 and 31 give 4. Ages 3000 + i make the added videos older than a and b.
        MyApplication.gridCount = 0;
        RuntimeEnvironment.getApplication().getSharedPreferences("ViewType", 0).edit().putBoolean("viewtype", false).commit();
        start();
        assertEquals(2, grid().getNumColumns());
        for (int i = 0; i < 29; i++) {
            video("Movies/Trips/c" + i + ".mp4", 3000 + i);
            if (i == 2) {
                start();
                assertEquals(3, grid().getNumColumns());
            }
        }
        start();
        assertEquals(4, grid().getNumColumns());
    }

    @Test
    public void viewToggleSwitchesBetweenListAndGrid() {
        start();
        click(TOGGLE);
        assertEquals(3, grid().getNumColumns());
        assertFalse(MyApplication.getViewType(activity));
        assertEquals(2131230886, icon(TOGGLE));
        assertEquals(View.VISIBLE, cell(0).findViewById(2131362116).getVisibility());

        click(TOGGLE);
        assertEquals(1, grid().getNumColumns());
        assertTrue(MyApplication.getViewType(activity));
        assertEquals(2131230895, icon(TOGGLE));
    }
}
