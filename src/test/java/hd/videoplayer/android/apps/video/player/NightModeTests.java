package hd.videoplayer.android.apps.video.player;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * AppCompat re-creates every started screen it still holds when the night mode changes. Screens that
 * earlier tests left open (some with dialogs that cannot be re-created) must not be re-created by a
 * test that switches the mode, so such tests forget them before and after they run.
 */
public final class NightModeTests {

    public static void startDarkWithNoScreenOpen() throws Exception {
        Field started = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        started.setAccessible(true);
        ((Collection<?>) started.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
}
