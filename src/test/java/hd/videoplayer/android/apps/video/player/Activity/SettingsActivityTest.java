/*
 * Robolectric tests for the settings screen: the theme switch and relaunch, the grid column
 * dialog, the share, rate and privacy links, and what going back returns. Settings persist in
 * static state and default preferences (night mode, the saved NIGHT_MODE flag, MyApplication's
 * grid count). So one shared helper resets that state to dark with no screen open, both before and
 * after every test, to keep tests independent.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.NightModeTests;
import hd.videoplayer.android.apps.video.player.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The same method runs before and after each test, so state left by one test cannot reach the
     * next.
     */
    @Before
    @After
    public void startDarkWithNoScreenOpen() throws Exception {
        NightModeTests.startDarkWithNoScreenOpen();
    }

    private static SettingsActivity open(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Gives the drawable resource an ImageView was filled from, which tells theme_on apart from
     * theme_off.
     */
    private static int checkMark(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchingToLightSavesItAndReopensTheScreenInLight() {
        ActivityController<SettingsActivity> dark = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(R.drawable.theme_on, checkMark(dark.get(), R.id.dark_theme_check));

        dark.get().findViewById(R.id.layout_light).performClick();
        // Read with true as the default, so this passes only if false was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(dark.get()).getBoolean("NIGHT_MODE", true));
        assertTrue(dark.get().isFinishing());
        Intent relaunch = shadowOf(dark.get()).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("themechangeFLAG", false));
        // The old screen is destroyed before the relaunch intent is opened, as after a finish and
        // restart.
        dark.destroy();

        SettingsActivity light = open(relaunch);
        // The relaunched screen must apply light mode as the app-wide default, and both check
        // marks must follow it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.drawable.theme_on, checkMark(light, R.id.light_theme_check));
        assertEquals(R.drawable.theme_off, checkMark(light, R.id.dark_theme_check));

        // Leaving after a switch starts the videos screen afresh.
        light.onBackPressed();
        // With a theme switch recorded, back starts VideosActivity instead of just closing.
        assertEquals(VideosActivity.class.getName(), shadowOf(light).getNextStartedActivity().getComponent().getClassName());
        assertTrue(light.isFinishing());
    }

    @Test
    public void gridColumnsAreSavedAndReportedToTheDateScreen() {
        // Opened with the "DateScreen" extra; the feedback view here opens the grid column dialog.
        SettingsActivity settings = open(new Intent().putExtra("DateScreen", true));
        settings.findViewById(R.id.feedback).performClick();
        // Drains the main looper so the dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.grids_radio_group);
        assertEquals(8, group.getChildCount());

        assertTrue(((RadioButton) group.getChildAt(3)).isChecked()); // 3 columns when never chosen
        // The child index equals the column count, so index 5 stores 5 both in preferences and in
        // the static gridCount, and closes the dialog.
        group.getChildAt(5).performClick();
        assertEquals(5, MyApplication.getGridCount(settings));
        assertEquals(5, MyApplication.gridCount);
        assertFalse(dialog.isShowing());

        settings.findViewById(R.id.action_Back).performClick();
        // After a column change, back returns RESULT_OK; backWithoutChangesJustCloses shows
        // RESULT_CANCELED when nothing changed.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void turningTheScreenWithTheGridDialogOpenKeepsTheScreen() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup();
        settings.get().findViewById(R.id.feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.recreate(); // e.g. the device is turned
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt dialog has no screen to report to, so it closes.
        assertNull(settings.get().getFragmentManager().findFragmentByTag(""));
        assertFalse(settings.get().isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Share must open a chooser around a plain-text intent whose subject is the shareText
        // string and whose text ends with the store link.
        SettingsActivity settings = open(new Intent());
        settings.findViewById(R.id.layout_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(settings.getString(R.string.shareText), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=hd.videoplayer.android.apps.video.player"));
    }

    @Test
    public void rateAndPrivacyOpenTheirPages() {
        // Rate opens the store page as intent data; privacy opens its policy page with
        // ACTION_VIEW.
        SettingsActivity settings = open(new Intent());
        settings.findViewById(R.id.rate_app).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=hd.videoplayer.android.apps.video.player",
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy_policy", privacy.getDataString());
    }

    @Test
    public void backWithoutChangesJustCloses() {
        // With no change made, back finishes without starting any screen and leaves
        // RESULT_CANCELED.
        SettingsActivity settings = open(new Intent());
        settings.findViewById(R.id.action_Back).performClick();
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }
}
