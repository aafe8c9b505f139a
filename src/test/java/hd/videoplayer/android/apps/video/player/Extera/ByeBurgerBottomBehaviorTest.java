/*
 * Drives VideosActivity under Robolectric and checks that the bottom navigation bar hides when the
 * video list is dragged and returns when it is dragged back. The drag helper sends one down, move
 * and up gesture, then advances main-looper time so any bar animation can finish before the bar's
 * Y is read. The test records the bar's resting Y. It expects one drag to move the bar down by
 * exactly its own height and the opposite drag to restore it.
 */
package hd.videoplayer.android.apps.video.player.Extera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import hd.videoplayer.android.apps.video.player.R;
import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ByeBurgerBottomBehaviorTest {

    /** The user drags the list by dy pixels (negative: the finger moves up, the content scrolls down). */
    private static void drag(View list, int dy) {
        // All three events share one timestamp and x = 100. The move and up land at y = 200 + dy,
        // so dy = -100 ends the finger at y = 100, 100 px above where it went down.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        // Advancing the paused main looper by 400 ms, not just idling it, moves the clock forward
        // so delayed or animated changes to the bar complete before the caller reads getY.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void theBottomBarSlidesAwayOnScrollDownAndBackOnScrollUp() {
        // The storage permission is granted before the activity is built, so the screen has it
        // from its first lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreProvider.install();
        ActivityController<VideosActivity> controller = Robolectric.buildActivity(VideosActivity.class).setup();
        VideosActivity videos = controller.get();
        // Runs work queued during setup, such as layout passes, so the bar has a real height and
        // position before they are sampled.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = videos.findViewById(R.id.bottom_navigation);
        View list = videos.findViewById(R.id.video_list);
        // The resting position is the reference for both checks. With the bar at 1800 and a height
        // of 120, it must reach 1920 after the first drag and 1800 after the second, within 0.5
        // px.
        float shown = bar.getY();
        assertTrue(bar.getHeight() > 0);

        drag(list, -100);
        assertEquals(shown + bar.getHeight(), bar.getY(), 0.5f);
        drag(list, 100);
        assertEquals(shown, bar.getY(), 0.5f);
        // Takes the activity through pause, stop and destroy so it does not stay open into later
        // tests.
        controller.pause().stop().destroy();
    }
}
