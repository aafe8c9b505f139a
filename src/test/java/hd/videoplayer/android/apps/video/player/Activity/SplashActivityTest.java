/*
 * Robolectric tests for the splash screen. The helper checks the version label, advances the main
 * looper 200 ms, and returns the class of the screen the splash started as it finished.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String splashOpens(SplashActivity splash) {
        assertEquals("Version 1.2.0", ((TextView) splash.findViewById(R.id.version_info_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheVersionThenOpensTheDateScreenWhenItWasLastChosen() {
        // The Videos and Audio bottom bars store 0 when the date tab is chosen (StartTest: Videos otherwise).
        MyApplication.setAppScreenOpenCount(Robolectric.buildActivity(SplashActivity.class).get(), 0);
        // The screen count is stored through an activity that is built but never set up, used only
        // as a context, before a second splash is set up.
        assertEquals(DateActivity.class.getName(), splashOpens(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }
}
