/*
 * Robolectric tests for the file details dialog, using AudioTestSupport helpers to create media
 * files and open a folder's tracks screen. They check the name, path and size shown for a track's
 * media URI. They check that building the dialog from a plain path shows "Hidden Content" instead
 * of the location. They also check that recreating the activity leaves no details dialog showing.
 */
package app.filemanager.dialogs;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.R;

@RunWith(RobolectricTestRunner.class)
public class FileInfoDialogTest {

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameStoragePathAndSizeOfAMediaFileAndHidesTheVaultPath() throws Exception {
        audioFiles("Music/a.mp3");
        // 5000 bytes is expected as "4Kb", so the size is 5000 / 1024 = 4.88 with the fraction
        // dropped.
        Files.write(file("Music/a.mp3").toPath(), new byte[5000]);
        AudioListActivity a = openFolder("Music");
        new FileInfoDialog(a.audioItems.get(0).uri).show(a.getFragmentManager(), "");
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("a.mp3", text(d, R.id.info_name));
        assertEquals(file("Music/a.mp3").getAbsolutePath(), text(d, R.id.info_path));
        assertEquals("4Kb", text(d, R.id.info_size));
        d.findViewById(R.id.info_ok_btn).performClick();
        assertFalse(d.isShowing());

        // The path-string constructor masks the location, unlike the URI form above.
        new FileInfoDialog(file("Music/a.mp3").getAbsolutePath()).show(a.getFragmentManager(), "");
        idle();
        assertEquals("Hidden Content", text(ShadowDialog.getLatestDialog(), R.id.info_path));
    }

    @Test
    public void turningTheScreenClosesTheDetails() throws Exception {
        audioFiles("Music/a.mp3");
        AudioListActivity a = openFolder("Music");
        new FileInfoDialog(a.audioItems.get(0).uri).show(a.getFragmentManager(), "");
        idle();
        a.recreate(); // e.g. the device is turned
        idle();
        // The latest dialog is the one from before recreation, and it is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
