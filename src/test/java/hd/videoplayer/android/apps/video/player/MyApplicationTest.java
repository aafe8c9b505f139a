/*
 * Checks two behaviours of MyApplication: the default night mode applied on start, and the timed
 * return of the native-ad flag after an ad load. Before and after each test, NightModeTests clears
 * AppCompat's list of tracked screens and sets dark mode. A mode switch here therefore cannot
 * re-create screens left by other tests, and the screen opened here cannot be re-created by them.
 */
package hd.videoplayer.android.apps.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Running the reset after the test as well means the SettingsActivity opened below is
     * forgotten before any later test switches the night mode.
     */
    @Before
    @After
    public void startDarkWithNoScreenOpen() throws Exception {
        NightModeTests.startDarkWithNoScreenOpen();
    }

    @Test
    public void startsDarkUnlessLightWasSaved() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Saving light and then re-running onCreate shows that start-up reads the saved choice.
        // Until then only the dark default set by the reset is in force.
        app.setNightMode(false);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aShownNativeAdMayBeReplacedAfterSixteenSeconds() {
        Activity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The flag is set true so the test can observe the load clearing it. It must stay false
        // through 15999 ms of looper time and turn true on the next millisecond, at 16000 ms in
        // total.
        MyApplication.adsEnabledA = true;
        AdManager.loadNativeAd(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.adsEnabledA);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15999));
        assertFalse(MyApplication.adsEnabledA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(MyApplication.adsEnabledA);
    }
}
