/*
 * Drives the date-grouped video grid. Setup runs AsyncTasks in place and moves the framework clock
 * to noon today, and start() writes three videos in Movies before opening the activity. The grid
 * mixes section headers with video cells, so cell() maps an item to its grid child through
 * sectionAdapter.cells, and headers() reads the section texts of the children on screen. The menu,
 * folder picker and dialog helpers act as a user would and then run the main looper, and idleFor
 * gives background moves and deletes time to finish. The tests cover grouping, the pinned header,
 * the viewer, selection actions, columns, navigation, back and the permission prompt.
 */
package hd.videoplayer.android.apps.video.player.Activity;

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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.dialogs.FolderPickerDialog;
import app.filemanager.dialogs.RateDialog;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;
import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    static final long DAY = 86400000L;
    File root;
    long now;

    @Before
    public void setUp() {
        // Loaders and tasks run in place; the framework's clock (which decides "Today") is today's noon,
        // so a day back is yesterday whatever the hour or a daylight-saving change.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Only the hour and minute are set, so the seconds and milliseconds of the current time
        // remain.
        noon.set(Calendar.MINUTE, 0);
        now = noon.getTimeInMillis();
        // Moves the shadow clock by the gap between its reading and noon, so the app's "Today"
        // matches now.
        ShadowSystemClock.advanceBy(Duration.ofMillis(now - ShadowSystem.currentTimeMillis()));
        root = Environment.getExternalStorageDirectory();
    }

    File video(String path, long age) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // The age is subtracted from noon, so 0 means today and DAY means noon yesterday;
        // setLastModified must succeed or the grouping would not be what the tests expect.
        assertTrue(f.setLastModified(now - age));
        return f;
    }

    /** Three videos in Movies: a today, b yesterday, c five days ago; the grid shows them newest first. */
    DateActivity start() throws Exception {
        video("Movies/a.mp4", 0);
        video("Movies/b.mp4", DAY);
        video("Movies/c.mp4", 5 * DAY);
        MediaStoreProvider.install();
        // Permission is granted before setup, so the activity loads at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DateActivity a = Robolectric.buildActivity(DateActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The grid cell showing the item at this position of the list. */
    static View cell(DateActivity a, int item) {
        idle();
        for (int k = 0; k < a.sectionAdapter.getCount(); k++) {
            if (a.sectionAdapter.cells.get(k) == item) {
                // cells holds, for each adapter position, the item index shown there; the matching
                // position minus the first visible position gives the child index.
                return a.gridView.getChildAt(k - a.gridView.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no cell for " + item);
    }

    static List<String> headers(DateActivity a) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < a.gridView.getChildCount(); i++) {
            // Only header children have a sectionValue view, so video cells give null and are
            // skipped.
            TextView t = a.gridView.getChildAt(i).findViewById(R.id.sectionValue);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    static List<String> names(DateActivity a) {
        List<String> names = new ArrayList<>();
        // Names follow the displayedItems order, which the grid shows newest first.
        for (DateActivity.VideoItem item : a.displayedItems) names.add(new File(item.path).getName());
        return names;
    }

    /** Taps the entry with this title in the popup menu shown last. */
    static void menu(String title) {
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // performItemClick with a null view still fires the popup's listener for that
                // position.
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Depth-first search that returns the first view of the type, or null.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Long-presses the first item and taps the given others, as a user selects. */
    static void select(DateActivity a, int... more) {
        // Item 0 is always long-pressed first, so every selection made here includes the newest
        // video.
        cell(a, 0).performLongClick();
        for (int item : more) cell(a, item).performClick();
        idle();
    }

    /** Picks the folder of this name in the folder picker shown last and confirms. */
    static void pickFolder(Activity a, String name) {
        idle();
        // The picker is a framework fragment added under an empty tag.
        FolderPickerDialog picker = (FolderPickerDialog) a.getFragmentManager().findFragmentByTag("");
        for (int i = 0; i < picker.filteredFolders.size(); i++) {
            if (picker.filteredFolders.get(i).name.equals(name)) {
                // The row must be laid out, because findViewHolderForAdapterPosition returns null
                // otherwise.
                RecyclerView.ViewHolder row = picker.folderList.findViewHolderForAdapterPosition(i);
                row.itemView.performClick();
            }
        }
        picker.okButton.performClick();
        // Three seconds let the paste run and its toast appear.
        idleFor(3);
    }

    @Test
    public void groupsVideosUnderTodayYesterdayAndTheirDate() throws Exception {
        DateActivity a = start();
        // Anything older than yesterday is headed by its date in dd MMM yyyy form, using the
        // default locale.
        String older = new SimpleDateFormat("dd MMM yyyy").format(new Date(now - 5 * DAY));
        assertEquals(Arrays.asList("Today", "Yesterday", older), headers(a));
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(a));
        // A header spans the row; a video shows its badge.
        assertEquals(a.gridView.getWidth(), a.gridView.getChildAt(0).getWidth());
        assertEquals(View.VISIBLE, cell(a, 0).findViewById(R.id.cell_video_icon).getVisibility());
    }

    @Test
    public void pinsTheHeaderOfTheSectionAtTheTopWhileScrolling() throws Exception {
        // Twelve more videos from yesterday, a second apart, make the Yesterday section long
        // enough that scrolling to the last position brings its header to the top.
        for (int i = 0; i < 12; i++) video("Movies/v" + i + ".mp4", DAY + i * 1000L);
        DateActivity a = start();
        // pinnedView holds the header of the section now at the top.
        assertEquals("Today", ((TextView) a.gridView.pinnedView.findViewById(R.id.sectionValue)).getText().toString());
        a.gridView.setSelection(a.sectionAdapter.getCount() - 1);
        idle();
        assertEquals("Yesterday", ((TextView) a.gridView.pinnedView.findViewById(R.id.sectionValue)).getText().toString());
    }

    @Test
    public void tapOpensTheViewerAtThatItem() throws Exception {
        DateActivity a = start();
        cell(a, 1).performClick();
        idle();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DateViewrActivity.class.getName(), intent.getComponent().getClassName());
        DateViewrActivity viewer = Robolectric.buildActivity(DateViewrActivity.class, intent).setup().get();
        idle();
        // The counter reads position over total, counted from 1, so item 1 of 3 shows "2/3".
        assertEquals("2/3", viewer.counterText.getText().toString());
        assertEquals(new File(root, "Movies/b.mp4").getPath(), viewer.items.get(viewer.viewPager.getCurrentItem()).path);
    }

    @Test
    public void longPressStartsSelectionAndTapsCountUntilClosed() throws Exception {
        DateActivity a = start();
        // Long-pressing item 0 and tapping item 2 gives a count of 2 in the title.
        select(a, 2);
        assertEquals("2", a.titleText.getText().toString());
        assertEquals(View.VISIBLE, cell(a, 2).findViewById(R.id.cell_selected).getVisibility());
        // The bottom layout hides during selection.
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        cell(a, 2).performClick();
        assertEquals("1", a.titleText.getText().toString());
        // Back ends selection, and the title returns to "Recent".
        a.onBackPressed();
        assertEquals("Recent", a.titleText.getText().toString());
        assertEquals(View.GONE, a.closeButton.getVisibility());
        assertEquals(View.GONE, cell(a, 0).findViewById(R.id.cell_selected).getVisibility());
    }

    @Test
    public void selectAllSelectsEveryVideo() throws Exception {
        DateActivity a = start();
        // Only item 0 is selected before select all raises the count to 3.
        select(a);
        click(a, R.id.iv_select_all);
        assertEquals("3", a.titleText.getText().toString());
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, cell(a, i).findViewById(R.id.cell_selected).getVisibility());
    }

    @Test
    public void shareSendsTheSelectedVideosAndEndsSelection() throws Exception {
        DateActivity a = start();
        select(a, 2);
        click(a, R.id.iv_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The streams follow item order: items 0 and 2.
        assertEquals(Arrays.asList(a.displayedItems.get(0).uri, a.displayedItems.get(2).uri), share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals("Recent", a.titleText.getText().toString());
    }

    @Test
    public void deleteRemovesTheSelectedFilesAndReloadsTheGrid() throws Exception {
        DateActivity a = start();
        // Items 0 and 1, a and b, are deleted, which leaves only c.
        select(a, 1);
        click(a, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        idleFor(3);
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertFalse(new File(root, "Movies/b.mp4").exists());
        assertEquals(Arrays.asList("c.mp4"), names(a));
        assertEquals("Delete", ShadowToast.getTextOfLatestToast());
        assertEquals("Recent", a.titleText.getText().toString());
    }

    @Test
    public void moveToAFolderMovesTheSelectedVideo() throws Exception {
        // A video in Trips makes that folder appear in the picker; at two days old it sorts
        // between b and c.
        video("Trips/t.mp4", 2 * DAY);
        DateActivity a = start();
        select(a);
        click(a, R.id.iv_more);
        menu("Move to");
        pickFolder(a, "Trips");
        assertTrue(new File(root, "Trips/a.mp4").exists());
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertEquals("Items Move Successfully", ShadowToast.getTextOfLatestToast());
        // The moved video is still first, now under its new path.
        assertTrue(a.displayedItems.get(0).path.endsWith("Trips/a.mp4"));
        assertEquals("Recent", a.titleText.getText().toString());
    }

    @Test
    public void copyToAFolderKeepsTheOriginal() throws Exception {
        // Trips already holds an a.mp4, so the copy cannot use that name.
        video("Trips/a.mp4", 2 * DAY);
        DateActivity a = start();
        select(a);
        click(a, R.id.iv_more);
        menu("Copy to");
        pickFolder(a, "Trips");
        // A same-named file there is kept; the copy gets a free name.
        assertTrue(new File(root, "Movies/a.mp4").exists());
        assertTrue(new File(root, "Trips/a(0).mp4").exists());
        assertEquals("Items Paste Successfully", ShadowToast.getTextOfLatestToast());
        // Three videos in Movies, the existing Trips/a.mp4 and the new copy make five items.
        assertEquals(5, a.displayedItems.size());
    }

    @Test
    public void hideMovesTheSelectedVideoIntoTheVault() throws Exception {
        DateActivity a = start();
        select(a);
        click(a, R.id.iv_more);
        menu("Hide");
        idleFor(3);
        assertTrue(new File(root, ".hd.videoplayer.android.apps.video.player/.Videos/a.mp4").exists());
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), names(a));
    }

    @Test
    public void aMoveOrHideThatFailsShowsNoSuccess() throws Exception {
        // The newest video is on another volume, where it cannot be renamed away from.
        File x = new File(DateViewrActivityTest.otherVolume("Card"), "x.mp4");
        // Dated a minute after noon, x is the newest video and so is the one that select(a)
        // long-presses.
        assertTrue(x.setLastModified(now + 60_000));
        DateActivity a = start();
        select(a);
        click(a, R.id.iv_more);
        menu("Move to");
        pickFolder(a, "Movies");
        assertTrue(x.exists());
        assertNotEquals("Items Move Successfully", ShadowToast.getTextOfLatestToast());
        // Selected again for the hide attempt, with x still the newest.
        select(a);
        click(a, R.id.iv_more);
        menu("Hide");
        idleFor(3);
        assertTrue(x.exists());
        assertNotEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationShowsTheGridAgain() throws Exception {
        start();
        // start() builds one activity and writes the files; a second activity is built through a
        // controller so that it can be recreated.
        ActivityController<DateActivity> c = Robolectric.buildActivity(DateActivity.class).setup();
        idle();
        c.recreate();
        idle();
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(c.get()));
    }

    @Test
    public void columnsChoiceChangesTheGridAndIsKept() throws Exception {
        DateActivity a = start();
        click(a, R.id.iv_more);
        menu("Grid columns");
        RadioGroup group = ShadowDialog.getLatestDialog().findViewById(R.id.grids_radio_group);
        // The third radio button sets two columns.
        group.getChildAt(2).performClick();
        idle();
        assertEquals(2, a.gridView.getNumColumns());
        // A cell wider than a third of the grid shows that the two-column width reached the cells
        // too.
        assertTrue(cell(a, 0).getWidth() > a.gridView.getWidth() / 3);
        // A fresh activity reads the stored count.
        DateActivity again = Robolectric.buildActivity(DateActivity.class).setup().get();
        idle();
        assertEquals(2, again.gridView.getNumColumns());
    }

    @Test
    public void settingsChangedThereReapplyTheColumns() throws Exception {
        DateActivity a = start();
        click(a, R.id.iv_settings);
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        // Settings is opened with the DateScreen extra set to true.
        assertTrue(intent.getBooleanExtra("DateScreen", false));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The view with the feedback id is the one that opens the columns dialog in settings.
        click(settings, R.id.feedback);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.grids_radio_group)).getChildAt(4).performClick();
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The result is passed back by hand because the two activities were built separately.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        // The fifth radio button chose four columns, and after the reload the headers still come
        // first.
        assertEquals(4, a.gridView.getNumColumns());
        assertEquals(Arrays.asList("Today", "Yesterday"), headers(a).subList(0, 2));
    }

    @Test
    public void vaultButtonOpensTheVault() throws Exception {
        DateActivity a = start();
        click(a, R.id.iv_vault);
        assertEquals(Vault_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatsappAnimationOpensTheStatusSaver() throws Exception {
        DateActivity a = start();
        click(a, R.id.date_animation_view);
        assertEquals(WhatsappActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationSwitchesScreens() throws Exception {
        DateActivity a = start();
        // Settings opens on top while this screen stays; videos replaces it and finishes this one.
        a.bottomNav.setSelectedItemId(R.id.nav_date_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        a.bottomNav.setSelectedItemId(R.id.nav_date_videos);
        assertEquals(VideosActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backShowsTheRateDialog() throws Exception {
        DateActivity a = start();
        a.onBackPressed();
        idle();
        // Back opens the rate dialog as a framework fragment under an empty tag instead of
        // finishing.
        assertTrue(a.getFragmentManager().findFragmentByTag("") instanceof RateDialog);
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedPermissionAsksAgainFromTheSnackbar() throws Exception {
        // Only an empty Movies folder and no permission grant, so setup requests storage
        // permission.
        Files.createDirectories(new File(root, "Movies").toPath());
        MediaStoreProvider.install();
        DateActivity a = Robolectric.buildActivity(DateActivity.class).setup().get();
        // The first request is kept to show later that a new one is made.
        Object asked = shadowOf(a).getLastRequestedPermission();
        // Request code 1200 answered with -1, PackageManager.PERMISSION_DENIED.
        a.onRequestPermissionsResult(1200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        idle();
        // The snackbar's content layout is looked up inside the main content view.
        View ok = find(a.findViewById(R.id.main_content), com.google.android.material.snackbar.SnackbarContentLayout.class);
        assertEquals("First Get Gallery Storage Permission", ((TextView) ok.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        ok.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // A new request object carrying the same code 1200 shows that the snackbar action asked
        // again.
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        assertEquals(1200, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void beforeTheGridLoadsTheMoreMenuAndSettingsStillWork() throws Exception {
        // With no files and no grant, the grid has not loaded at this point.
        MediaStoreProvider.install();
        DateActivity a = Robolectric.buildActivity(DateActivity.class).setup().get();
        click(a, R.id.iv_more);
        menu("Grid columns");
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.grids_radio_group)).getChildAt(2).performClick();
        idle();
        assertEquals(2, a.gridView.getNumColumns());
        click(a, R.id.iv_settings);
        // Returning from settings before any load must not close the screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertFalse(a.isFinishing());
    }
}
