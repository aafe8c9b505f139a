/*
 * Robolectric tests for the folder picker that the tracks screen opens from a selected track's
 * "Copy to" entry. Setup creates audio, video and image files, long-presses a track to select it,
 * opens the popup and picks the entry. It then waits for the list to load. The tests cover the
 * listed folders and counts, search and its reset, an OK with no pick, adding a new folder, and
 * recreation.
 */
package app.filemanager.dialogs;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.R;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerDialogTest {
    private Dialog picker;
    private RecyclerView folders;

    /** The picker as the tracks screen's "Copy to" opens it. */
    @Before
    public void openThePicker() throws Exception {
        audioFiles("Music/a.mp3", "Movies/x.mp4", "Movies/y.mp4", "Pictures/p.png");
        AudioListActivity a = openFolder("Music");
        trackRow(a, "a").performLongClick();
        // This view opens the popup that holds "Copy to".
        a.findViewById(R.id.imageView7).performClick();
        idle();
        clickPopupItem("Copy to");
        picker = ShadowDialog.getLatestDialog();
        folders = picker.findViewById(R.id.folder_list);
        // Loading is asynchronous, so the setup waits for the two rows: Movies and Pictures. Music
        // is left out because it holds only an mp3.
        waitUntil(() -> folders.getChildCount() == 2);
    }

    private EditText search() {
        return picker.findViewById(R.id.et_search);
    }

    @Test
    public void listsTheFoldersWithPhotosOrVideosAndTheirCountsAndSearches() {
        assertEquals("Copy to", ((TextView) picker.findViewById(R.id.titleTxt)).getText().toString());
        // texts reads each row's text views in order, so every folder contributes its name and
        // then its count.
        assertEquals(Arrays.asList("Movies", "2", "Pictures", "1"), texts(folders));
        search().setText("mov");
        idle();
        assertEquals(Arrays.asList("Movies", "2"), texts(folders));
        // After this click the full list returns and the button hides.
        picker.findViewById(R.id.close).performClick();
        idle();
        assertEquals(2, folders.getChildCount());
        assertEquals(View.GONE, picker.findViewById(R.id.close).getVisibility());
    }

    @Test
    public void okNeedsAPick() {
        picker.findViewById(R.id.ok).performClick();
        assertEquals("please select folder frist!", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.cancel).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void newFolderButtonAddsTheFolderAndNoFolderIsListedTwice() {
        // This button opens the dialog that asks for a new folder name.
        picker.findViewById(R.id.search_clear_btn).performClick();
        idle();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.folder_name)).setText("Saved");
        create.findViewById(R.id.create_folder_btn).performClick();
        waitUntil(() -> texts(folders).contains("Saved"));
        // Creating the folder also writes an image into it. That gives Saved its count of 1 and a
        // photo for the filter to find.
        assertTrue(file("Saved/Xnak2p12fom_l082.png").exists());
        // Typing and clearing the search rebuilds the list, and Saved must then appear exactly
        // once.
        search().setText("s");
        search().setText("");
        idle();
        assertEquals(Arrays.asList("Movies", "2", "Pictures", "1", "Saved", "1"), texts(folders));
    }

    @Test
    public void turningTheScreenKeepsThePickerOpen() {
        picker.getOwnerActivity().recreate(); // e.g. the device is turned
        idle();
        // After recreation, the latest dialog is the rebuilt picker.
        Dialog rebuilt = ShadowDialog.getLatestDialog();
        assertTrue(rebuilt.isShowing());
        rebuilt.findViewById(R.id.cancel).performClick();
        assertFalse(rebuilt.isShowing());
    }
}
