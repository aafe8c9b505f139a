/*
 * Robolectric tests of ZoomablePlayerScreenActivity1, opened with "path", the folder's "list" and
 * the tapped "position". setUp collects every MediaPlayer the screen creates and writes four small
 * video files, each registered with ShadowMediaPlayer as 10000 ms long so the shadow player can
 * play them. open() starts the screen and idles 500 ms; playing() matches the single player's data
 * source against the list to name the current video and whether it plays. The tests drive controls
 * by id and show that "pre" toggles pause, "play" steps back, "forward" steps on and "back"
 * toggles orientation, and they advance the main looper's clock to reach completions, control
 * hiding and saved positions.
 */
package hd.videoplayer.android.apps.video.player.videoplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player as VideoListActivity opens it: "path", "list" of the folder's paths and the tapped "position". */
@RunWith(RobolectricTestRunner.class)
public class ZoomablePlayerScreenActivity1Test {
    /**
     * Duration in ms registered for each video; idle(LENGTH) plays one video to its end.
     */
    static final int LENGTH = 10000;
    /**
     * Every MediaPlayer created during a test, in creation order; player() requires exactly one,
     * so the screen reuses one player across videos.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final ArrayList<String> list = new ArrayList<>();
    private ActivityController<ZoomablePlayerScreenActivity1> controller;
    private ZoomablePlayerScreenActivity1 activity;

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built so the screen's player is caught.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4", "d.mp4"}) {
            list.add(video(name).getAbsolutePath());
        }
    }

    /** A video file under external storage, with the media info Robolectric's MediaPlayer plays it by. */
    static File video(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        // The bytes are never decoded; playback rests on the media info registered for the file.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Context context = RuntimeEnvironment.getApplication();
        // The key must equal the data source the screen sets, built from the same file Uri; a file
        // without info, like broken.mp4, cannot be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(LENGTH, 100));
        return file;
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomablePlayerScreenActivity1.class);
        intent.putExtra("path", list.get(position));
        intent.putExtra("list", list);
        // Index into list of the video to open; path is the same entry.
        intent.putExtra("position", position);
        // setup() runs the activity through create, start, resume and becomes visible.
        controller = Robolectric.buildActivity(ZoomablePlayerScreenActivity1.class, intent).setup();
        activity = controller.get();
        idle(500);
    }

    private MediaPlayer player() {
        assertEquals(1, players.size());
        return players.get(0);
    }

    /**
     * Returns e.g. "b.mp4 playing" when the player's source is Movies/b.mp4 and it plays, or null
     * if no list entry matches.
     */
    private String playing() {
        DataSource source = shadowOf(player()).getDataSource();
        for (String path : list) {
            if (source.equals(DataSource.toDataSource(activity, Uri.fromFile(new File(path))))) {
                return new File(path).getName() + (player().isPlaying() ? " playing" : " stopped");
            }
        }
        return null;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(500);
    }

    @Test
    public void opensTheTappedVideoAndPlaysIt() {
        open(1);
        assertEquals("b.mp4 playing", playing());
        assertEquals("b.mp4", activity.mPlayer.getToolbar().getTitle().toString());
    }

    @Test
    public void playPauseButtonPausesAndPlaysAgain() {
        open(0);
        click(R.id.pre);
        assertEquals("a.mp4 stopped", playing());
        // While paused the top toolbar shows; when playing resumes it turns invisible.
        assertEquals(View.VISIBLE, activity.toolbartop.getVisibility());
        click(R.id.pre);
        assertEquals("a.mp4 playing", playing());
        assertEquals(View.INVISIBLE, activity.toolbartop.getVisibility());
    }

    @Test
    public void nextAndPreviousStepThroughTheListAndStopAtItsEnds() {
        open(2);
        click(R.id.forward);
        assertEquals("d.mp4 playing", playing());
        click(R.id.forward);
        // From c (index 2), forward gives d (3); a second forward at the last entry keeps d.
        assertEquals("d.mp4 playing", playing());
        click(R.id.play);
        click(R.id.play);
        click(R.id.play);
        // Three steps back go d, c, b, a; the fourth at index 0 keeps a.
        assertEquals("a.mp4 playing", playing());
        click(R.id.play);
        assertEquals("a.mp4", activity.mPlayer.getToolbar().getTitle().toString());
    }

    @Test
    public void advancesToTheNextVideoAtTheEndFromTheThirdCompletionOn() {
        open(0);
        idle(LENGTH);
        // The screen's gates: its first two completions do not advance.
        assertEquals("a.mp4 stopped", playing());
        click(R.id.forward);
        idle(LENGTH);
        assertEquals("b.mp4 stopped", playing());
        click(R.id.forward);
        idle(LENGTH);
        // Completions 1 (a) and 2 (b) only stop; completion 3, after forward to c, advances to d.
        assertEquals("d.mp4 playing", playing());
        assertEquals("d.mp4", activity.mPlayer.getToolbar().getTitle().toString());
    }

    @Test
    public void rotateButtonTogglesOrientationAndResumesWhenPaused() {
        open(0);
        click(R.id.back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        click(R.id.back);
        // The screen starts landscape: the first click turns it portrait, the second landscape
        // again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.pre);
        click(R.id.back);
        assertEquals("a.mp4 playing", playing());
        assertFalse(activity.paused);
        // A rotate click while paused resumes playback and leaves the orientation landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void screenshotIsSavedAsAnImageFile() {
        open(0);
        click(R.id.screenshot);
        // The shot lands in the external storage root as a .jpg named by date and time, e.g.
        // 2024-01-31_12-00-00.jpg, and is not empty.
        File[] shots = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
        assertTrue(shots[0].getName(), shots[0].getName().matches("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.jpg"));
        assertEquals("Saved..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarArrowGoesBack() {
        open(0);
        Toolbar toolbar = activity.mPlayer.getToolbar();
        // The toolbar's navigation arrow is its ImageButton child; clicking it finishes the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenPausesAndComingBackPlaysOnUnlessTheUserPaused() {
        open(0);
        controller.pause();
        // Leaving the screen pauses playback; coming back plays on.
        assertEquals("a.mp4 stopped", playing());
        controller.resume();
        idle(500);
        assertEquals("a.mp4 playing", playing());
        click(R.id.pre);
        controller.pause().resume();
        idle(500);
        // After a pause chosen with "pre", leaving and coming back keeps the video stopped.
        assertEquals("a.mp4 stopped", playing());
    }

    @Test
    public void aRecreatedScreenPlaysOnFromTheSavedPosition() {
        open(1);
        click(R.id.forward);
        idle(3000);
        int at = activity.mPlayer.getCurrentPosition();
        // Recreated after forward to c and 3 s of play; the new instance must show c and start no
        // earlier than the saved position.
        activity = controller.recreate().get();
        idle(500);
        assertEquals("c.mp4", activity.mPlayer.getToolbar().getTitle().toString());
        assertTrue(activity.mPlayer.getCurrentPosition() + " < " + at, activity.mPlayer.getCurrentPosition() >= at);
    }

    @Test
    public void controlsHideWhilePlayingAndATapOnTheVideoShowsThem() {
        open(0);
        idle(3000);
        // After 3 s of playing, the controls and overlay are hidden.
        assertEquals(View.INVISIBLE, activity.mPlayer.controls.getVisibility());
        assertEquals(View.INVISIBLE, activity.mPlayer.overlay.getVisibility());
        activity.findViewById(R.id.player_surface).performClick();
        idle(500);
        assertEquals(View.VISIBLE, activity.mPlayer.controls.getVisibility());
        // A tap on the video surface shows the controls fully opaque; 2500 ms later they hide
        // again.
        assertEquals(1f, activity.mPlayer.controls.getAlpha(), 0f);
        idle(2500);
        assertEquals(View.INVISIBLE, activity.mPlayer.controls.getVisibility());
    }

    @Test
    public void aFileThePlayerCannotReadShowsItsNameAndPlaysNothing() {
        // broken.mp4 is never written nor registered, so the player cannot read it; its name still
        // becomes the title and forward moves on to c.
        list.set(1, new File(Environment.getExternalStorageDirectory(), "Movies/broken.mp4").getAbsolutePath());
        open(1);
        assertEquals("broken.mp4", activity.mPlayer.getToolbar().getTitle().toString());
        assertFalse(player().isPlaying());
        click(R.id.forward);
        assertEquals("c.mp4 playing", playing());
    }
}
