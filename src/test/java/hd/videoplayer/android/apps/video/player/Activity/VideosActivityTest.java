/*
 * Tests the home screen that lists folders holding videos, under Robolectric. setUp writes three
 * videos into Movies/Trips and Clips with set ages, and start() installs the media store provider,
 * launches the screen and settles. The static helpers video, settle and waitForReload are shared
 * with VideoListActivityTest. Rows are read as folder name and count from the RecyclerView. Tests
 * cover the permission flow, opening a folder for a result, ad gating of folder taps and back,
 * selection, search, layout and column choice, overflow menus, creating, deleting and renaming
 * folders, the bottom navigation and the rating prompt.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.clickPopupItem;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {
    File root;
    VideosActivity activity;

    @Before
    public void setUp() throws Exception {
        // Background tasks run inline, storage access is granted, no ad is ready, and
        // interstitialLevel 1 keeps folder taps below the ad limit; the static fields are reset
        // because they outlive a test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdManager.interstitialAd = null;
        MyApplication.interstitialLevel = 1;
        root = Environment.getExternalStorageDirectory();
        // Trips holds a (3000 ms old) and b (1000 ms), and Clips holds c (2000 ms), so Trips has
        // the newest video.
        video("Movies/Trips/a.mp4", 3000);
        video("Movies/Trips/b.mp4", 1000);
        video("Clips/c.mp4", 2000);
    }

    static File video(String path, long age) throws Exception {
        // Writes 3 bytes, creating parent folders, and sets the modification time to now minus age
        // milliseconds. The 3-byte length is what rename tests check.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        f.setLastModified(System.currentTimeMillis() - age);
        return f;
    }

    VideosActivity start() {
        // Installed on every start so the provider sees files written by the test so far.
        MediaStoreProvider.install();
        activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        settle();
        return activity;
    }

    static void settle() {
        // Runs only what is already due on the main looper without moving its clock; delayed posts
        // need waitForReload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the file work, the media scan and the delayed reload run. */
    static void waitForReload() {
        // Moves the looper clock three seconds on, enough for the delayed reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Visible rows as "name count". */
    List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.video_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The count text reads as shown, such as "2 Videos".
            rows.add(((TextView) row.findViewById(R.id.folder_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.site)).getText());
        }
        return rows;
    }

    /**
     * Looks only among laid-out rows for an exact name; a failure lists the rows that were on
     * screen.
     */
    View row(String name) {
        RecyclerView list = activity.findViewById(R.id.video_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.folder_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + rows());
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    int span() {
        // Span count of the grid layout manager: 1 in list mode, 3 in default grid mode.
        return ((GridLayoutManager) ((RecyclerView) activity.findViewById(R.id.video_list)).getLayoutManager()).getSpanCount();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsEachVideoFolderWithItsCountAndNewestVideo() throws Exception {
        // Old/d.mp4 is indexed by the provider and then deleted before launch. The screen finds
        // the stale row, rescans it, and it leaves the media store.
        File gone = video("Old/d.mp4", 500);
        MediaStoreProvider.install();
        assertTrue(gone.delete());
        activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        settle();

        // Trips comes first, and its thumbnail is its newest video b.
        assertEquals(List.of("Trips 2 Videos", "Clips 1 Videos"), rows());
        assertEquals(new File(root, "Movies/Trips/b.mp4").getAbsolutePath(), activity.displayedFolders.get(0).thumbnailPath);
        // The row of the vanished file was rescanned and is gone from the media store.
        Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_data like ?", new String[]{"%/Old/%"}, null);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void deniedPermissionShowsSnackbarWhoseOkAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1100, asked.requestCode);
        assertEquals(List.of(), rows());

        activity.onRequestPermissionsResult(1100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        TextView ok = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(1100, again.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1100, again.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(List.of("Trips 2 Videos", "Clips 1 Videos"), rows());
    }

    @Test
    public void tappingAFolderOpensItsVideosAndAChangedResultReloads() {
        start();
        ((EditText) activity.findViewById(R.id.search_input)).setText("tri");
        settle();
        row("Trips").performClick();

        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoListActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(516, opened.requestCode);
        assertEquals("Trips", opened.intent.getStringExtra("directoryname"));
        assertEquals(new File(root, "Movies/Trips").getAbsolutePath(), opened.intent.getStringExtra("listdata"));
        assertEquals("", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());

        // The folder's screen switched to grid and reports a change.
        MyApplication.setViewTypeFlag(activity, false);
        // A RESULT_OK from the folder screen reloads the list, which now uses grid mode with 3
        // columns.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(3, span());
        assertEquals(2, rows().size());
    }

    @Test
    public void aFolderTapAtTheAdLimitOpensTheFolderWhenTheAdCloses() {
        start();
        MyApplication.interstitialLevel = MyApplication.interstitialFrequency;
        AdManager.loadInterstitial(activity);
        row("Clips").performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        settle();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Clips", opened.intent.getStringExtra("directoryname"));
        assertEquals(1, MyApplication.interstitialLevel);
    }

    @Test
    public void aFolderFoundBySearchOpensWhenTheAdCloses() {
        MediaStoreProvider.install();
        // With a search active, the folder found by it opens once the ad's screen has closed.
        ActivityController<VideosActivity> screen = Robolectric.buildActivity(VideosActivity.class).setup();
        activity = screen.get();
        settle();
        ((EditText) activity.findViewById(R.id.search_input)).setText("cli");
        settle();
        MyApplication.interstitialLevel = MyApplication.interstitialFrequency;
        AdManager.loadInterstitial(activity);
        row("Clips").performClick();
        // The ad's own screen covers this one until it closes.
        screen.pause().stop().restart().start().resume();
        settle();
        assertEquals("Clips", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("directoryname"));
    }

    @Test
    public void longPressSelectsFoldersAndCancelLeavesSelection() {
        // A long press selects Trips: its check shows and play hides, and the bar swaps search,
        // delete, layout and filter for cancel, move and rename. A second selected folder hides
        // rename, and deselecting it shows rename again.
        start();
        row("Trips").performLongClick();
        settle();
        assertEquals(View.VISIBLE, row("Trips").findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, row("Trips").findViewById(R.id.play).getVisibility());
        for (int id : new int[]{R.id.cancel, R.id.move, R.id.rename}) assertEquals(View.VISIBLE, visibility(id));
        for (int id : new int[]{R.id.search, R.id.delete, R.id.layout, R.id.filter}) assertEquals(View.GONE, visibility(id));

        row("Clips").performClick();
        settle();
        assertEquals(View.GONE, visibility(R.id.rename));
        row("Clips").performClick();
        settle();
        assertEquals(View.VISIBLE, visibility(R.id.rename));

        // Cancel clears the selection, the checks and the selection bar.
        click(R.id.cancel);
        assertEquals(View.GONE, row("Trips").findViewById(R.id.check).getVisibility());
        for (int id : new int[]{R.id.cancel, R.id.move, R.id.rename}) assertEquals(View.GONE, visibility(id));
        for (int id : new int[]{R.id.delete, R.id.layout, R.id.filter}) assertEquals(View.VISIBLE, visibility(id));
        assertFalse(activity.displayedFolders.get(0).selected);
    }

    @Test
    public void searchNarrowsTheFoldersAndBackClearsIt() {
        start();
        ((EditText) activity.findViewById(R.id.search_input)).setText("CLI");
        settle();
        assertEquals(List.of("Clips 1 Videos"), rows());

        activity.onBackPressed();
        settle();
        assertEquals("", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());
        assertEquals(2, rows().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void layoutButtonSwitchesBetweenListAndGrid() {
        start();
        assertEquals(1, span());
        click(R.id.layout);
        assertEquals(3, span());
        assertFalse(MyApplication.getViewType(activity));
        assertEquals(2, rows().size());
        assertEquals(R.drawable.ic_grid, icon(R.id.layout));

        click(R.id.layout);
        assertEquals(1, span());
        assertTrue(MyApplication.getViewType(activity));
        assertEquals(R.drawable.ic_list, icon(R.id.layout));
    }

    @Test
    public void gridColumnsFromTheOverflowMenu() {
        start();
        click(R.id.filter);
        clickPopupItem("Grid columns");
        clickPopupItem("2 columns");

        assertEquals(2, span());
        assertEquals(2, MyApplication.getMainGridCount(activity));
        assertFalse(MyApplication.getViewType(activity));
        assertEquals(2, rows().size());
    }

    @Test
    public void overflowMenuAndToolbarOpenTheirScreens() {
        // Each menu item starts a screen or opens a uri; the target is the component's class name
        // if set, else the data string, and must contain the expected text. The settings and
        // animation views also start screens without finishing this one.
        start();
        String[][] items = {{"Settings", SettingsActivity.class.getName()}, {"Vault", Vault_Activity.class.getName()},
                {"Rate us", "play.google.com"}, {"Privacy policy", "privacy_policy"}};
        for (String[] item : items) {
            click(R.id.filter);
            clickPopupItem(item[0]);
            Intent started = nextStarted();
            String target = started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
            assertTrue(item[0] + " opened " + target, target.contains(item[1]));
        }
        click(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.animation_view);
        assertEquals(WhatsappActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newFolderGetsThePlaceholderVideoAndIsListed() {
        start();
        click(R.id.delete);
        ((EditText) dialog().findViewById(R.id.folder_name)).setText("Holidays");
        dialog().findViewById(R.id.create_folder_btn).performClick();
        waitForReload();
        assertTrue(new File(root, "Holidays/Xnak2p12fom_l2020.mp4").length() > 0);
        assertTrue(rows().contains("Holidays 1 Videos"));

        click(R.id.filter);
        clickPopupItem("New folder");
        ((EditText) dialog().findViewById(R.id.folder_name)).setText("Party");
        dialog().findViewById(R.id.create_folder_btn).performClick();
        waitForReload();
        assertTrue(rows().contains("Party 1 Videos"));
    }

    @Test
    public void deletingSelectedFoldersRemovesTheirVideosButNotPictures() throws Exception {
        File photo = new File(root, "Clips/cover.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        start();
        row("Clips").performLongClick();
        settle();
        click(R.id.move);
        dialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        waitForReload();

        assertFalse(new File(root, "Clips/c.mp4").exists());
        assertTrue(photo.exists());
        assertEquals(List.of("Trips 2 Videos"), rows());
        assertTrue(new File(root, "Movies/Trips/a.mp4").exists());
    }

    @Test
    public void renamingTheSelectedFolderMovesItsVideos() {
        start();
        row("Clips").performLongClick();
        settle();
        click(R.id.rename);
        EditText name = dialog().findViewById(R.id.folder_name);
        assertEquals("Clips", name.getText().toString());
        name.setText("Films");
        dialog().findViewById(R.id.create_folder_btn).performClick();
        waitForReload();

        assertTrue(new File(root, "Films/c.mp4").exists());
        assertFalse(new File(root, "Clips").exists());
        assertTrue(rows().containsAll(List.of("Trips 2 Videos", "Films 1 Videos")));
        assertEquals(2, rows().size());

        // The rename button is still shown but nothing is selected any more: nothing happens.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(R.id.rename);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void renameThatCannotCopyTheFolderKeepsItsVideos() throws Exception {
        Files.write(new File(root, "Films").toPath(), new byte[]{1});
        start();
        for (String to : new String[]{"Clips", "Films"}) {
            row("Clips").performLongClick();
            settle();
            click(R.id.rename);
            ((EditText) dialog().findViewById(R.id.folder_name)).setText(to);
            dialog().findViewById(R.id.create_folder_btn).performClick();
            waitForReload();
            assertEquals(3, new File(root, "Clips/c.mp4").length());
        }
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        start();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_more);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        nav.setSelectedItemId(R.id.action_audios);
        assertEquals(AudioActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        start();
        MyApplication.setAppScreenOpenCount(activity, 4);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_date);
        assertEquals(DateActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, MyApplication.getAppScreenOpenCount(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForARatingUntilRatedThenCloses() {
        start();
        activity.onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(2, MyApplication.getAppScreenCount(activity));
        dialog().findViewById(R.id.dialog_rater_rate).performClick();
        settle();
        assertTrue(nextStarted().getDataString().contains("play.google.com"));

        activity.onBackPressed();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAtTheScreenLimitShowsTheAdAndClosesAfterIt() {
        start();
        MyApplication.setAppScreenCount(activity, MyApplication.rewardedFrequency);
        AdManager.loadInterstitial(activity);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(1, MyApplication.getAppScreenCount(activity));
    }
}
