/*
 * Drives the audio folders screen under Robolectric. Each test starts from three small audio
 * files, two in Music and one in Podcasts, builds the activity and waits until both folder rows
 * are on screen. The helpers find rows by the texts they show and click views by id, then run the
 * main looper so posted work and dialogs settle before the assertions. The tests cover listing,
 * search, the grid toggle, selection, delete, rename, new folder, the overflow menu, navigation,
 * opening a folder, the ad before opening, and the back-press order that ends in the rating
 * dialog.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {
    /**
     * The controller is kept so a test can recreate the activity; a must then be reassigned from
     * it.
     */
    private ActivityController<AudioActivity> screen;
    private AudioActivity a;

    @Before
    public void openAudioFolders() throws Exception {
        audioFiles("Music/a.mp3", "Music/b.mp3", "Podcasts/talk.mp3");
        // Set to 1 before the activity starts; the ad test later raises it to
        // MyApplication.interstitialFrequency.
        MyApplication.interstitialLevel = 1;
        screen = Robolectric.buildActivity(AudioActivity.class).setup();
        a = screen.get();
        // Folders load in the background, so setup alone does not guarantee rows; two children
        // means Music and Podcasts are both bound.
        waitUntil(() -> list().getChildCount() == 2);
    }

    private RecyclerView list() {
        return a.findViewById(R.id.recycler_view);
    }

    private List<String> shown() {
        return texts(list());
    }

    private View row(String name) {
        for (int i = 0; i < list().getChildCount(); i++) {
            // contains is an exact match on one of the row's texts, so "Music" finds the Music row
            // and not the Podcasts row, whose count line reads "1 Music".
            if (texts(list().getChildAt(i)).contains(name)) return list().getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void listsAudioFoldersWithTheirCounts() {
        // Each row shows the folder name and a count line, and both count lines end in "Music":
        // Music shows "2 Music" and Podcasts shows "1 Music".
        assertTrue(shown().containsAll(Arrays.asList("Music", "2 Music", "Podcasts", "1 Music")));
    }

    @Test
    public void searchNarrowsTheFoldersByName() {
        ((EditText) a.findViewById(R.id.searchInput)).setText("pod");
        idle();
        // "pod" matches Podcasts regardless of case, and the exact list shows that only this one
        // row is left.
        assertEquals(Arrays.asList("Podcasts", "1 Music"), shown());
    }

    @Test
    public void gridToggleSwitchesBetweenListAndGridAndRemembersIt() {
        // From the default list, the first toggle gives three spans and stores false as the view
        // type; the second toggle returns to one span and stores true.
        click(R.id.gridToggleIcon);
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertFalse(MyApplication.getViewType(a));
        click(R.id.gridToggleIcon);
        assertEquals(1, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertTrue(MyApplication.getViewType(a));
    }

    @Test
    public void longPressSelectsAndTapsToggleUntilNoneIsLeft() {
        row("Music").performLongClick();
        idle();
        assertEquals(View.VISIBLE, row("Music").findViewById(R.id.imageView3).getVisibility());
        // Selection mode shows close, delete and rename and hides new folder.
        for (int id : new int[]{R.id.closeIcon, R.id.deleteIcon, R.id.renameIcon}) assertEquals(View.VISIBLE, visibility(id));
        assertEquals(View.GONE, visibility(R.id.newFolderIcon));
        row("Podcasts").performClick();
        idle();
        assertEquals("rename is for one folder only", View.GONE, visibility(R.id.renameIcon));
        // Tapping both selected rows again empties the selection, which is expected to leave
        // selection mode and bring back the new folder action.
        row("Music").performClick();
        row("Podcasts").performClick();
        idle();
        assertEquals(View.GONE, visibility(R.id.closeIcon));
        assertEquals(View.VISIBLE, visibility(R.id.newFolderIcon));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheTracksOfTheSelectedFolder() {
        row("Music").performLongClick();
        click(R.id.deleteIcon);
        // Button 1 of the confirm dialog is expected to cancel: the file survives, and the same
        // delete is then opened again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_1).performClick();
        idle();
        assertTrue(file("Music/a.mp3").exists());
        click(R.id.deleteIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        // Deletion finishes in the background, so the test polls until the Music row is gone
        // instead of idling once.
        waitUntil(() -> !shown().contains("Music"));
        assertFalse(file("Music/a.mp3").exists() || file("Music/b.mp3").exists());
        // Only the selected folder's tracks go, and Podcasts is untouched.
        assertTrue(file("Podcasts/talk.mp3").exists());
    }

    @Test
    public void renameRefusesAnEmptyNameAndMovesTheFolder() {
        row("Podcasts").performLongClick();
        click(R.id.renameIcon);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.folder_name);
        // The rename dialog opens with the current folder name filled in.
        assertEquals("Podcasts", name.getText().toString());
        name.setText("");
        // An empty name disables the button here, while the new folder dialog below sets an error
        // instead.
        assertFalse(d.findViewById(R.id.create_folder_btn).isEnabled());
        name.setText("Talks");
        d.findViewById(R.id.create_folder_btn).performClick();
        waitUntil(() -> shown().contains("Talks"));
        assertTrue(file("Talks/talk.mp3").exists());
        // The old folder is gone from disk, so the rename moved the directory rather than copying
        // it.
        assertFalse(file("Podcasts").exists());
        assertFalse(shown().contains("Podcasts"));
    }

    /** Renames the selected folder to this name as a user does. */
    private void rename(String folder, String to) {
        row(folder).performLongClick();
        click(R.id.renameIcon);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.folder_name)).setText(to);
        d.findViewById(R.id.create_folder_btn).performClick();
        // A single idle, so callers that need the background rename to finish run tasks in place
        // first.
        idle();
    }

    @Test
    public void renameThatCannotCopyTheFolderKeepsItsTracks() throws Exception {
        // AsyncTasks run on the calling thread, so each rename completes within the helper's idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Renaming to the same name must leave the six-byte track written by audioFiles intact.
        rename("Podcasts", "Podcasts");
        assertEquals(6, file("Podcasts/talk.mp3").length());
        // A plain file named Talks holds the target name, so the folder cannot take it, and the
        // track must stay in Podcasts with its length unchanged.
        Files.write(file("Talks").toPath(), new byte[]{1});
        rename("Podcasts", "Talks");
        assertEquals(6, file("Podcasts/talk.mp3").length());
    }

    @Test
    public void turningTheScreenWithAFolderDialogOpenKeepsTheScreen() {
        for (int id : new int[]{R.id.newFolderIcon, R.id.deleteIcon, R.id.renameIcon}) {
            // Delete and rename need a selected folder first, while new folder does not.
            if (id != R.id.newFolderIcon) row("Music").performLongClick();
            click(id);
            a = screen.recreate().get(); // e.g. the device is turned
            // The rebuilt activity loads again, so the test waits for both rows before checking
            // the dialog.
            waitUntil(() -> list().getChildCount() == 2);
            // The rebuilt dialog has no screen to report to, so it closes.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void newFolderRefusesAnEmptyNameAndCreatesTheFolder() {
        click(R.id.newFolderIcon);
        Dialog d = ShadowDialog.getLatestDialog();
        Button create = d.findViewById(R.id.create_folder_btn);
        // Creating with an empty name sets an error on the field and keeps the dialog open.
        create.performClick();
        assertEquals("Enter Folder Name", ((EditText) d.findViewById(R.id.folder_name)).getError().toString());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.folder_name)).setText("Mixes");
        create.performClick();
        idle();
        assertTrue(file("Mixes").isDirectory());
        assertFalse(d.isShowing());
    }

    @Test
    public void overflowMenuOpensSettingsAndSetsTheColumns() {
        click(R.id.moveIcon);
        // clickPopupItem taps the entry with this title in the latest popup window, then idles.
        clickPopupItem("Settings");
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(R.id.moveIcon);
        clickPopupItem("Grid columns");
        // Grid columns opens a further popup, and "2 columns" is taken from it; the choice is
        // stored and applied to the list at once.
        clickPopupItem("2 columns");
        assertEquals(2, MyApplication.getMainGridCount(a));
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
    }

    @Test
    public void bottomNavigationOpensVideosInsteadOfThisScreen() {
        a.findViewById(R.id.nav_videos).performClick();
        idle();
        assertEquals(VideosActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Switching to videos finishes this screen instead of leaving it open underneath.
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappingAFolderOpensItsTracks() {
        row("Music").performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The folder screen is opened for a result with request code 516, and the rereading test
        // later answers that request.
        assertEquals(516, started.requestCode);
        Intent i = started.intent;
        assertEquals(AudioListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Music", i.getStringExtra("directoryname"));
        // The extras carry the folder's display name and its absolute path.
        assertEquals(file("Music").getAbsolutePath(), i.getStringExtra("listdata"));
    }

    @Test
    public void aFolderFoundBySearchOpensWhenTheAdCloses() {
        ((EditText) a.findViewById(R.id.searchInput)).setText("pod");
        idle();
        // The level is raised to the frequency and an interstitial is loaded, so the tap goes
        // through the ad first.
        MyApplication.interstitialLevel = MyApplication.interstitialFrequency;
        AdManager.loadInterstitial(a);
        row("Podcasts").performClick();
        // The ad's own screen covers this one until it closes.
        screen.pause().stop().restart().start().resume();
        idle();
        // Search left Podcasts as the only row, so this checks that the tap maps to the filtered
        // folder and not to Music, the first folder of the full list.
        assertEquals(file("Podcasts").getAbsolutePath(), shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("listdata"));
    }

    @Test
    public void comingBackWithChangesRereadsAndDropsFoldersWhoseTracksAreGone() {
        row("Podcasts").performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The track is deleted while the folder screen is open, as if it had been removed there.
        assertTrue(file("Podcasts/talk.mp3").delete());
        // A RESULT_OK reply is expected to start a reload, and Podcasts, now without tracks, must
        // drop out.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil(() -> shown().equals(Arrays.asList("Music", "2 Music")));
    }

    @Test
    public void backLeavesSelectionThenClearsSearchThenAsksForARating() {
        row("Music").performLongClick();
        // The first back leaves selection mode, the second clears the search, the third opens the
        // rating dialog, and after rating the fourth finishes.
        a.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.closeIcon));
        ((EditText) a.findViewById(R.id.searchInput)).setText("mus");
        a.onBackPressed();
        assertEquals("", ((EditText) a.findViewById(R.id.searchInput)).getText().toString());
        a.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rater_rate).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens a view intent whose link ends with the app's id and records rate_dialog in
        // the activity's preferences.
        assertTrue(store.getDataString().endsWith("id=hd.videoplayer.android.apps.video.player"));
        assertTrue(a.getPreferences(Context.MODE_PRIVATE).getBoolean("rate_dialog", false));
        // Once the rating is recorded, back finishes the screen without asking.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateDialogExitClosesTheApp() {
        a.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rater_exit).performClick();
        assertTrue(a.isFinishing());
        // Exit finishes the screen but leaves the rate_dialog flag false.
        assertFalse(a.getPreferences(Context.MODE_PRIVATE).getBoolean("rate_dialog", false));
    }
}
