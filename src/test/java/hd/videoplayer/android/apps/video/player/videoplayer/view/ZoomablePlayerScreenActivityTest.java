/*
 * Robolectric tests of ZoomablePlayerScreenActivity opened with only "path" and "list", reusing
 * video(), idle() and LENGTH from ZoomablePlayerScreenActivity1Test. setUp writes a, b and c,
 * opens b.mp4 and idles 500 ms; title() joins the toolbar title with whether the first created
 * player plays. The tests step, pause, run videos to their end, take a screenshot, press the
 * toolbar arrow and recreate the screen; here the first completion only stops and later ones
 * advance.
 */
package hd.videoplayer.android.apps.video.player.videoplayer.view;

import static hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1Test.LENGTH;
import static hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1Test.idle;
import static hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1Test.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import hd.videoplayer.android.apps.video.player.videoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The player as the viewers open it: "path" and the "list" it is looked up in. */
@RunWith(RobolectricTestRunner.class)
public class ZoomablePlayerScreenActivityTest {
    /**
     * Every MediaPlayer the screen creates; title() reads the first.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final ArrayList<String> list = new ArrayList<>();
    private ActivityController<ZoomablePlayerScreenActivity> controller;
    private ZoomablePlayerScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            list.add(video(name).getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomablePlayerScreenActivity.class);
        // No "position" is passed; the screen finds b.mp4 at index 1 of list itself, which is why
        // forward gives c.
        intent.putExtra("path", list.get(1));
        intent.putExtra("list", list);
        controller = Robolectric.buildActivity(ZoomablePlayerScreenActivity.class, intent).setup();
        activity = controller.get();
        idle(500);
    }

    private String title() {
        return activity.mPlayer.getToolbar().getTitle() + (players.get(0).isPlaying() ? " playing" : " stopped");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(500);
    }

    @Test
    public void playsTheGivenPathAndItsButtonsStepAndPause() {
        assertEquals("b.mp4 playing", title());
        click(R.id.forward);
        assertEquals("c.mp4 playing", title());
        click(R.id.play);
        click(R.id.play);
        // From c, two steps back go to b and then a.
        assertEquals("a.mp4 playing", title());
        click(R.id.pre);
        assertEquals("a.mp4 stopped", title());
        // "pre" pauses and sets the screen's paused flag; a second click plays again.
        assertTrue(activity.paused);
        click(R.id.pre);
        assertEquals("a.mp4 playing", title());
    }

    @Test
    public void advancesToTheNextVideoAtTheEndFromTheSecondCompletionOn() {
        idle(LENGTH);
        // The first completion stops b.
        assertEquals("b.mp4 stopped", title());
        click(R.id.play);
        idle(LENGTH);
        // "play" steps back to a, whose end, the second completion, advances to b; b's end then
        // advances to c.
        assertEquals("b.mp4 playing", title());
        idle(LENGTH);
        assertEquals("c.mp4 playing", title());
    }

    @Test
    public void screenshotIsSavedAndTheArrowGoesBack() {
        click(R.id.screenshot);
        // One .jpg lands in the external storage root and the screen stays open until the arrow is
        // clicked.
        assertEquals(1, Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".jpg")).length);
        assertEquals("Saved..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Toolbar toolbar = activity.mPlayer.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenPlaysOnFromTheSavedPosition() {
        idle(3000);
        int at = activity.mPlayer.getCurrentPosition();
        activity = controller.recreate().get();
        idle(500);
        // After 3 s of play, the recreated screen starts no earlier than the position saved
        // before.
        assertTrue(activity.mPlayer.getCurrentPosition() + " < " + at, activity.mPlayer.getCurrentPosition() >= at);
    }
}
