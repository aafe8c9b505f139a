/*
 * Follows the launch path by hand, because Robolectric records the intents an activity starts
 * instead of launching them. After the splash's delay, the test reads the recorded intent, loads
 * its target class by name and builds it with that same intent. It collects visible texts through
 * a depth-first walk of the new screen's decor view. It expects the screen to be VideosActivity
 * and the splash to be finishing.
 */
package hd.videoplayer.android.apps.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hd.videoplayer.android.apps.video.player.Activity.SplashActivity;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import host.MediaStoreProvider;

/**
 * The app's start in its host (README: the start command): the host's media store is registered, the launcher
 * SplashActivity starts, hands over after its delay, and the screen it opens is started as the host would; its
 * name and visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndReachesItsMainScreen() throws Exception {
        MediaStoreProvider.install();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 200 ms of looper time must cover the splash's hand-over delay. With a longer delay,
        // no intent would be recorded yet, and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Loading the class from the intent lets the test follow whichever screen the splash
        // chose. Passing the same intent keeps any extras the splash put on it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs work the new screen posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        collectVisibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Visible texts: " + texts);
        assertEquals(VideosActivity.class, screen.getClass());
        assertTrue(splash.isFinishing());
    }

    /**
     * Visits children in index order. A TextView is kept only when isShown is true, which needs it
     * and every ancestor to be visible, and when its text is non-empty. Groups are descended
     * whatever their own visibility, but hidden descendants then fail isShown.
     */
    private static void collectVisibleTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectVisibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
