/*
 * Robolectric tests for the audio player dialog opened by tapping a track row, with
 * PlaybackManager's shared player underneath. Setup creates three tracks in Music, sets
 * MyApplication.adGroup to 1, taps the first track, and finds the dialog by the empty tag. The
 * tests cover next and previous wrapping round the folder, whether a shown track's content
 * observers are released, the seek bar following and seeking, pause freezing it, and dismissal
 * stopping playback.
 */
package app.filemanager.dialogs;

import static hd.videoplayer.android.apps.video.player.Activity.AudioTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import playback.PlaybackManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogFragmentTest {
    private AudioListActivity a;
    private PlayerDialogFragment player;

    @Before
    public void tapTheFirstTrack() throws Exception {
        audioFiles("Music/a.mp3", "Music/b.mp3", "Music/c.mp3");
        a = openFolder("Music");
        MyApplication.adGroup = 1;
        trackRow(a, track(0)).performClick();
        idle();
        player = (PlayerDialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
    }

    private String track(int i) {
        return a.audioItems.get(i).title;
    }

    /**
     * Asserts playback is running before reading the title, so each check also proves the new
     * track started.
     */
    private String playing() {
        assertTrue(PlaybackManager.getInstance().isPlaying());
        return player.titleView.getText().toString();
    }

    private int thumbIcon() {
        // Robolectric records the resource a drawable was built from, so the icon is compared by
        // id.
        return shadowOf(player.thumbnailView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nextAndPreviousGoRoundTheFolder() {
        assertEquals(track(0) + ".mp3", playing());
        player.nextButton.performClick();
        idle();
        assertEquals(track(1) + ".mp3", playing());
        player.nextButton.performClick();
        // From track 1, two presses go to track 2 and then wrap round to track 0.
        player.nextButton.performClick();
        idle();
        assertEquals("after the last comes the first", track(0) + ".mp3", playing());
        player.previousButton.performClick();
        idle();
        assertEquals("before the first comes the last", track(2) + ".mp3", playing());
    }

    @Test
    public void eachShownTrackLetsGoOfItsTitleQuery() {
        player.nextButton.performClick();
        idle();
        // An open query keeps watching its track's uri; a closed one watches no more than any other track's.
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        // trackIds index 1 is the track shown after one next press. Both URIs are children of
        // mediaUri.
        Uri shown = Uri.withAppendedPath(player.mediaUri, String.valueOf(player.trackIds.get(1)));
        Uri other = Uri.withAppendedPath(player.mediaUri, "999");
        // 999 names no track. Matching its count cancels out observers both URIs share, so only
        // one left on the shown track would make the counts differ.
        assertEquals(resolver.getContentObservers(other).size(), resolver.getContentObservers(shown).size());
    }

    @Test
    public void seekBarFollowsThePlaybackSeeksAndTheThumbPauses() {
        SeekBar bar = player.progressBar;
        // The bar's max is the duration in milliseconds, 60000 for these test files.
        assertEquals(60000, bar.getMax());
        // Advancing the main looper 2 s runs the 250 ms progress loop, so the bar moves into the
        // 2000 to 5000 range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bar.getProgress() >= 2000 && bar.getProgress() < 5000);
        // Calls the listener directly with fromUser true, the way a drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        idle();
        assertTrue(bar.getProgress() >= 30000);
        assertEquals(R.drawable.ic_pause, thumbIcon());
        player.thumbnailView.performClick();
        assertFalse(PlaybackManager.getInstance().isPlaying());
        assertEquals(R.drawable.ic_play, thumbIcon());
        // While paused the loop is cancelled, so idling leaves the bar where it was.
        int at = bar.getProgress();
        idle();
        assertEquals(at, bar.getProgress());
        player.thumbnailView.performClick();
        assertTrue(PlaybackManager.getInstance().isPlaying());
    }

    @Test
    public void dismissStopsThePlayback() {
        player.dismissButton.performClick();
        idle();
        assertFalse(PlaybackManager.getInstance().isPlaying());
        // Dismissal also removes the fragment from the manager.
        assertNull(a.getSupportFragmentManager().findFragmentByTag(""));
    }
}
