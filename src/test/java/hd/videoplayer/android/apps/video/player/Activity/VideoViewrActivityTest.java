/*
 * Exercises the viewer opened by a VIEW intent for one video. setUp writes three small videos into
 * Movies with staggered modification times, installs the media store provider and grants storage
 * access; open() launches the viewer on one file and idles the main looper. Helpers read the page
 * title as position/count, the file on the pager's current page and the media store rows for a
 * path. Tests drive the bars, slideshow, hide, delete, rename, copy, move and share, then check
 * files, media rows and the pager's position. Delayed steps such as slideshow turns are advanced
 * with idle(ms) on the looper's clock.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;
import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The viewer as another app opens it: a VIEW intent for a video file, then the videos of its folder. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewrActivityTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Movies");
    private VideoViewrActivity activity;

    @Before
    public void setUp() throws Exception {
        folder.mkdirs();
        // Newest first: a, b, c.
        for (String name : new String[]{"c.mp4", "b.mp4", "a.mp4"}) {
            File file = new File(folder, name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            // Age is the name's first character times one minute: 'a' is 97 minutes old, 'b' 98
            // and 'c' 99, so each is a minute apart.
            file.setLastModified(System.currentTimeMillis() - name.charAt(0) * 60000L);
        }
        // Installed after the files are written; tests that add files later install it again.
        MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void open(String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(folder, name)));
        activity = Robolectric.buildActivity(VideoViewrActivity.class, intent).setup().get();
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the paused main looper clock by millis and runs what became due; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    private String current() {
        // Name of the file behind the pager's current page, read from al_files at the pager's
        // index.
        return new File(activity.al_files.get(activity.viewPager.getCurrentItem()).path).getName();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private int rows(File file) {
        // Counts media store rows whose _data equals this path: 0 once a row is gone, 1 while it
        // is kept.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void opensTheVideoAmongTheVideosOfItsFolder() {
        // b is the second of three videos in newest-first order, hence "2/3".
        open("b.mp4");
        assertEquals("2/3", title());
        assertEquals("b.mp4", current());
    }

    /** Opens the viewer as the files app does: a VIEW intent for a document of this provider. */
    private void openDocument(String authority, String id) {
        // Registers a provider under the authority and gives it the documents provider intent
        // filter, so the package manager knows the document uri's provider.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.packageName = authority;
        provider.name = "Documents";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addOrUpdateProvider(provider);
        pm.addIntentFilterForProvider(new ComponentName(authority, "Documents"), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        activity = Robolectric.buildActivity(VideoViewrActivity.class, new Intent(Intent.ACTION_VIEW, DocumentsContract.buildDocumentUri(authority, id))).setup().get();
        idle(0);
    }

    @Test
    public void aDownloadOpensTheVideoItsDocumentNames() {
        // A downloads document id of "raw:" plus an absolute path names the file directly, so the
        // viewer lands on b among its folder's videos.
        openDocument("com.android.providers.downloads.documents", "raw:" + new File(folder, "b.mp4").getAbsolutePath());
        assertEquals("2/3", title());
        assertEquals("b.mp4", current());
    }

    @Test
    public void aDocumentThatNamesNoFileClosesTheViewer() {
        // This external storage id names a volume with no file there, and the viewer finishes.
        openDocument("com.android.externalstorage.documents", "1234-5678:Movies/b.mp4");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingShowsAnotherVideoAndATapTogglesTheBars() {
        open("b.mp4");
        // Page 2 is c, so the title reads 3/3. getChildAt(0) is the first attached page view; a
        // tap on its picture still toggles the bars.
        activity.viewPager.setCurrentItem(2);
        assertEquals("3/3", title());
        View controls = activity.findViewById(R.id.rl_controls);
        View page = activity.viewPager.getChildAt(0);
        page.findViewById(R.id.picture).performClick();
        assertEquals(View.GONE, controls.getVisibility());
        page.findViewById(R.id.picture).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void playOpensThePlayerWithTheFolderAsItsList() {
        open("b.mp4");
        click(R.id.play_button);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomablePlayerScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new File(folder, "b.mp4").getAbsolutePath(), started.getStringExtra("path"));
        // The player's list is the folder in viewer order a, b, c.
        assertEquals(Arrays.asList(new File(folder, "a.mp4").getAbsolutePath(), new File(folder, "b.mp4").getAbsolutePath(),
                new File(folder, "c.mp4").getAbsolutePath()), started.getStringArrayListExtra("list"));
    }

    @Test
    public void slideshowHidesTheBarsAndTurnsThePagesToTheLast() {
        // From a, fullscreen hides the bars and turns to b at once; each 2 s turns one page, and
        // at the last page c the slideshow stops with show false.
        open("a.mp4");
        click(R.id.fullscreen);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_controls).getVisibility());
        assertEquals("b.mp4", current());
        idle(2000);
        assertEquals("c.mp4", current());
        idle(2000);
        assertFalse(activity.show);
        assertEquals("c.mp4", current());
    }

    @Test
    public void hideMovesTheVideoIntoTheVault() {
        // Hiding b moves it into the vault; the list drops to 2 and the title reads 2/2.
        open("b.mp4");
        click(R.id.move);
        File hidden = new File(Environment.getExternalStorageDirectory(), ".hd.videoplayer.android.apps.video.player/.Videos/b.mp4");
        assertTrue(hidden.exists());
        assertFalse(new File(folder, "b.mp4").exists());
        assertEquals(2, activity.al_files.size());
        assertEquals("2/2", title());
    }

    @Test
    public void aHideThatFailsKeepsTheVideo() throws Exception {
        // A file on another volume cannot be moved into the vault, so it stays and the viewer
        // stays open.
        File other = new File(DateViewrActivityTest.otherVolume("Card"), "x.mp4");
        activity = Robolectric.buildActivity(VideoViewrActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(other))).setup().get();
        idle(0);
        click(R.id.move);
        assertTrue(other.exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenDeletesTheFileAndItsMediaRow() {
        // After b is deleted, c takes its slot at 2/2 and its media row is gone.
        open("b.mp4");
        click(R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_chooser_button_2).performClick();
        idle(0);
        assertFalse(new File(folder, "b.mp4").exists());
        assertEquals(0, rows(new File(folder, "b.mp4")));
        assertEquals("2/2", title());
        assertEquals("c.mp4", current());
    }

    @Test
    public void deletingTheLastPageStepsBack() {
        // Deleting the last page c moves the viewer back to b.
        open("c.mp4");
        click(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        idle(0);
        assertFalse(new File(folder, "c.mp4").exists());
        assertEquals("2/2", title());
        assertEquals("b.mp4", current());
    }

    @Test
    public void hidingTheOnlyVideoRescansThenCloses() throws Exception {
        // The only video of its folder; the provider is reinstalled to list it. Hiding it finishes
        // the viewer, and the rescan removes its row.
        File only = new File(Environment.getExternalStorageDirectory(), "Solo/only.mp4");
        only.getParentFile().mkdirs();
        Files.write(only.toPath(), new byte[]{1});
        MediaStoreProvider.install();
        activity = Robolectric.buildActivity(VideoViewrActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(only))).setup().get();
        idle(0);
        click(R.id.move);
        assertTrue(activity.isFinishing());
        assertEquals(0, rows(only));
    }

    @Test
    public void shareSendsTheVideo() {
        open("b.mp4");
        click(R.id.share);
        // The SEND intent is wrapped in a chooser; its stream is the uri of al_files(1), which is
        // b.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(activity.al_files.get(1).uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsShowTheFile() {
        open("b.mp4");
        // The info dialog shows the file's name and absolute path.
        click(R.id.info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("b.mp4", ((TextView) dialog.findViewById(R.id.info_name)).getText().toString());
        assertEquals(new File(folder, "b.mp4").getAbsolutePath(), ((TextView) dialog.findViewById(R.id.info_path)).getText().toString());
    }

    @Test
    public void overflowMenuRenamesTheVideo() {
        open("b.mp4");
        activity.viewPager.setCurrentItem(2);
        click(R.id.more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first item of the overflow menu is hidden for this page. The rename dialog is
        // prefilled with "c", the name without extension, and "trip" becomes trip.mp4 with its
        // media row.
        assertFalse(menu.getMenu().getItem(0).isVisible());
        menu.getMenu().performIdentifierAction(R.id.rename_button, 0);
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.folder_name);
        assertEquals("c", name.getText().toString());
        name.setText("trip");
        dialog.findViewById(R.id.create_folder_btn).performClick();
        idle(0);
        assertTrue(new File(folder, "trip.mp4").exists());
        assertFalse(new File(folder, "c.mp4").exists());
        assertEquals(1, rows(new File(folder, "trip.mp4")));
        // The reload that the scan brings keeps the renamed video on screen.
        assertEquals("trip.mp4", current());
    }

    @Test
    public void aMoveThatFailsKeepsTheVideoAndItsMediaRow() throws Exception {
        // otherVolume makes a Card folder on another volume; moving b there fails, so the file,
        // the title 2/3 and its media row all stay.
        DateViewrActivityTest.otherVolume("Card");
        open("b.mp4");
        click(R.id.more);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.move_button, 0);
        DateActivityTest.pickFolder(activity, "Card");
        assertTrue(new File(folder, "b.mp4").exists());
        assertEquals("2/3", title());
        assertEquals(1, rows(new File(folder, "b.mp4")));
    }

    @Test
    public void overflowMenuCopiesBesideAVideoOfTheSameName() throws Exception {
        // Clips already holds a b.mp4 with content 9. The menu item with id delete_button starts a
        // copy here, as the result shows: the copy lands as b(0).mp4 with the source's bytes, and
        // the source stays.
        File clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        clips.mkdirs();
        Files.write(new File(clips, "b.mp4").toPath(), new byte[]{9});
        MediaStoreProvider.install();
        open("b.mp4");
        click(R.id.more);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete_button, 0);
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView folders = dialog.findViewById(R.id.folder_list);
        for (int i = 0; i < folders.getChildCount(); i++) {
            View row = folders.getChildAt(i);
            if ("Clips".equals(((TextView) row.findViewById(R.id.txtGroupNumber)).getText().toString())) {
                row.performClick();
            }
        }
        dialog.findViewById(R.id.ok).performClick();
        idle(0);
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(clips, "b.mp4").toPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(clips, "b(0).mp4").toPath()));
        assertTrue(new File(folder, "b.mp4").exists());
    }

    @Test
    public void backEndsASlideshowFirstThenLeaves() {
        // Back during the slideshow stops it and shows the bars without finishing; after 2 s the
        // page is still b. The back button then finishes with RESULT_CANCELED.
        open("a.mp4");
        click(R.id.fullscreen);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_controls).getVisibility());
        assertFalse(activity.isFinishing());
        idle(2000);
        assertEquals("b.mp4", current());
        click(R.id.back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void backAfterAChangeRescansThenLeavesWithOk() {
        // After a hide, back finishes with RESULT_OK so the caller reloads.
        open("b.mp4");
        click(R.id.move);
        click(R.id.back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
