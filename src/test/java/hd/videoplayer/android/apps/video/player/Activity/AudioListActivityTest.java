/*
 * Drives the screen that lists the tracks of one folder, opened with the same extras that the
 * folders screen sends. Setup writes three tracks in Music and one video in Movies, and each test
 * then acts on rows found by their visible titles through long presses, taps and the overflow
 * popup. Background loading, deleting and pasting are awaited by polling with waitUntil rather
 * than by a single idle.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.filemanager.dialogs.PlayerDialogFragment;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import playback.PlaybackManager;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {
    private AudioListActivity a;

    @Before
    public void openMusic() throws Exception {
        audioFiles("Music/a.mp3", "Music/b.mp3", "Music/c.mp3", "Movies/clip.mp4");
        MyApplication.bannerLevel = 1;
        a = openFolder("Music");
    }

    private List<String> titles() {
        return texts(a.findViewById(R.id.list));
    }

    private String title() {
        return ((TextView) a.findViewById(R.id.doctitle)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void select(String... titles) {
        trackRow(a, titles[0]).performLongClick();
        // The first title is long-pressed to enter selection mode, and each later title is a plain
        // tap, which toggles it once selection is on.
        for (int i = 1; i < titles.length; i++) trackRow(a, titles[i]).performClick();
        idle();
    }

    @Test
    public void listsTheTracksOfTheFolderWithTheirArtist() {
        assertEquals("Music", title());
        // Three children for the three mp3 files, because the mp4 in Movies never appears.
        assertEquals(3, ((GridView) a.findViewById(R.id.list)).getChildCount());
        // Each row shows the title without its extension and an artist line, and these files have
        // no artist, so "<unknown>" is shown.
        assertTrue(titles().containsAll(Arrays.asList("a", "b", "c", "<unknown>")));
        assertFalse(titles().contains("clip"));
    }

    @Test
    public void aTrackDeletedElsewhereIsNotListed() {
        // The file is deleted before reopening, so the list must be built only from files that
        // still exist, which gives two items.
        assertTrue(file("Music/c.mp3").delete());
        AudioListActivity again = openFolder("Music");
        idle();
        assertEquals(2, again.audioItems.size());
        assertFalse(texts(again.findViewById(R.id.list)).contains("c"));
    }

    @Test
    public void tappingATrackOpensThePlayerOnThatTrack() {
        MyApplication.adGroup = 1;
        trackRow(a, "b").performClick();
        idle();
        // The player dialog is added under an empty tag, which is how it is found here.
        PlayerDialogFragment player = (PlayerDialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("b.mp3", player.titleView.getText().toString());
        assertTrue(PlaybackManager.getInstance().isPlaying());
        player.dismissButton.performClick();
        idle();
    }

    @Test
    public void longPressSelectsAndTheTitleCountsTheSelection() {
        select("a");
        // During selection the title shows the number of selected tracks instead of the folder
        // name.
        assertEquals("1", title());
        assertEquals(View.VISIBLE, trackRow(a, "a").findViewById(R.id.selectors).getVisibility());
        for (int id : new int[]{R.id.imageView14, R.id.imageView3, R.id.imageView10}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        trackRow(a, "b").performClick();
        assertEquals("2", title());
        trackRow(a, "a").performClick();
        trackRow(a, "b").performClick();
        idle();
        // Deselecting every track leaves selection mode and brings back the folder name.
        assertEquals("Music", title());
        assertFalse(a.adapter.selectionMode);
    }

    @Test
    public void selectAllFromTheMenuSelectsEveryTrack() {
        select("a");
        click(R.id.imageView7);
        clickPopupItem("Select all");
        // Select all, starting from one selected track, gives the total of 3.
        assertEquals("3", title());
        assertTrue(a.isAllSelected());
    }

    @Test
    public void deleteRemovesTheSelectedTracksAndBackReportsTheChange() {
        select("a", "c");
        click(R.id.imageView3);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chooser_button_2).performClick();
        // Waits for both the grid, with two texts ("b" and its artist line), and the item list,
        // with one track, to show the delete.
        waitUntil(() -> titles().size() == 2 && a.audioItems.size() == 1);
        assertEquals(Arrays.asList("b", "<unknown>"), titles());
        assertFalse(file("Music/a.mp3").exists() || file("Music/c.mp3").exists());
        // Leaving after a delete returns RESULT_OK, which tells the folders screen to reread.
        click(R.id.imageView2);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedTracksAsAudio() {
        select("a", "b");
        click(R.id.imageView14);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("audio/*", send.getType());
        List<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // The shared URIs have the same authority as the items' own URIs.
        assertEquals(a.audioItems.get(0).uri.getAuthority(), streams.get(0).getAuthority());
    }

    /**
     * Shared by copy and move: it selects a, opens the menu entry, waits for the picker to list
     * folders, taps the named folder, confirms, then waits for a toast.
     */
    private void pasteInto(String menuItem, String folder) {
        select("a");
        click(R.id.imageView7);
        clickPopupItem(menuItem);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView folders = picker.findViewById(R.id.folder_list);
        waitUntil(() -> folders.getChildCount() > 0);
        for (int i = 0; i < folders.getChildCount(); i++) {
            // Every row that shows the name is tapped, not only the first one.
            if (texts(folders.getChildAt(i)).contains(folder)) folders.getChildAt(i).performClick();
        }
        picker.findViewById(R.id.ok).performClick();
        // The toast marks the end of the paste, so its text is what the callers check.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void copyPutsACopyIntoThePickedFolder() {
        pasteInto("Copy to", "Movies");
        assertEquals("Items Paste Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(file("Movies/a.mp3").exists() && file("Music/a.mp3").exists());
    }

    @Test
    public void moveTakesTheTrackToThePickedFolder() {
        pasteInto("Move to", "Movies");
        assertEquals("Items Move Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(file("Movies/a.mp3").exists());
        assertFalse(file("Music/a.mp3").exists());
    }

    @Test
    public void hideMovesTheTrackIntoTheVault() {
        select("b");
        click(R.id.imageView7);
        clickPopupItem("Hide");
        waitUntil(() -> "Items Hide Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Hidden tracks are moved into the dot-prefixed vault folders under external storage.
        assertTrue(file(".hd.videoplayer.android.apps.video.player/.Videos/b.mp3").exists());
        assertFalse(file("Music/b.mp3").exists());
        // After hiding, selection ends and the title shows the folder name again.
        assertEquals("Music", title());
    }

    @Test
    public void aHideThatFailsShowsNoSuccess() throws Exception {
        // A track on another volume, which cannot be renamed into the vault.
        DateViewrActivityTest.otherVolume("Card");
        audioFiles("Card/t.mp3");
        a = openFolder("Card");
        select("t");
        click(R.id.imageView7);
        clickPopupItem("Hide");
        // Selection mode ending marks the hide attempt as done, even though the hide failed.
        waitUntil(() -> !a.adapter.selectionMode);
        assertTrue(file("Card/t.mp3").exists());
        assertNotEquals("Items Hide Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void columnsChoiceIsStoredAndTheListStaysOneColumn() {
        click(R.id.imageView7);
        clickPopupItem("Grid columns");
        Dialog d = ShadowDialog.getLatestDialog();
        RadioGroup group = d.findViewById(R.id.grids_radio_group);
        // The second radio button stores a count of 1.
        group.getChildAt(1).performClick();
        idle();
        assertEquals(1, MyApplication.getGridCount(a));
        assertFalse(d.isShowing());
        // This list stays at one column whatever count is stored.
        assertEquals(1, ((GridView) a.findViewById(R.id.list)).getNumColumns());
    }

    @Test
    public void backLeavesTheSelectionFirstThenCloses() {
        select("a");
        // The first back only leaves selection; the second finishes with RESULT_CANCELED because
        // nothing changed.
        a.onBackPressed();
        assertEquals("Music", title());
        assertFalse(a.adapter.selectionMode || a.isFinishing());
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
