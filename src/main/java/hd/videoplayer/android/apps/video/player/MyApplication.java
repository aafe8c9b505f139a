/*
 * The application class. When created, it records itself as a static instance, starts the Audience
 * Network SDK and applies the stored night-mode flag (on by default) to AppCompat before any
 * activity runs. Static helpers keep grid, screen-count and view-type settings in small private
 * SharedPreferences files, each under the key "count" or "viewtype", and read the system bar
 * heights. Static fields hold ad switches, frequencies, levels and placement ids, plus a handler
 * that runs a SplashRunnable after splashDelay.
 */
package hd.videoplayer.android.apps.video.player;

import tasks.SplashRunnable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;

import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;

/**
 * Description: Controller class for application which will hold application static variables.
 */


public class MyApplication extends Application {


    public static MyApplication mInstance;
    public boolean isNightModeEnabled = true;

    /**
     * Once onCreate has run, mInstance is already set, so this returns the running application
     * object.
     */
    public static MyApplication getInstance() {
        if (mInstance == null) {
            mInstance = new MyApplication();
        }
        return mInstance;
    }

    /**
     * Each setting has its own preferences file with the same key, "count". Grid count falls back
     * to 3 when nothing has been stored yet.
     */
    public static int getGridCount(Activity activity) {
        return (activity.getSharedPreferences("GridCount", Context.MODE_PRIVATE)).getInt("count", 3);

    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a get
     * right after sees the new count.
     */
    public static void setGridCount(Activity activity, int count) {
        (activity.getSharedPreferences("GridCount", Context.MODE_PRIVATE)).edit().putInt("count", count).apply();

    }

    public static int getMainGridCount(Activity activity) {
        return (activity.getSharedPreferences("MainGridCount", Context.MODE_PRIVATE)).getInt("count", 3);

    }

    public static void setMainGridCount(Activity activity, int count) {
        (activity.getSharedPreferences("MainGridCount", Context.MODE_PRIVATE)).edit().putInt("count", count).apply();

    }

    /**
     * Both screen counters fall back to 1 when nothing has been stored yet.
     */
    public static int getAppScreenCount(Activity activity) {
        return (activity.getSharedPreferences("AppScreen", Context.MODE_PRIVATE)).getInt("count", 1);

    }

    public static void setAppScreenCount(Activity activity, int count) {
        (activity.getSharedPreferences("AppScreen", Context.MODE_PRIVATE)).edit().putInt("count", count).apply();

    }

    public static int getAppScreenOpenCount(Activity activity) {
        return (activity.getSharedPreferences("AppScreenOpen", Context.MODE_PRIVATE)).getInt("count", 1);

    }

    public static void setAppScreenOpenCount(Activity activity, int count) {
        (activity.getSharedPreferences("AppScreenOpen", Context.MODE_PRIVATE)).edit().putInt("count", count).apply();

    }

    /**
     * Falls back to true when the flag has never been saved.
     */
    public static boolean getViewType(Activity activity) {
        return (activity.getSharedPreferences("ViewType", Context.MODE_PRIVATE)).getBoolean("viewtype", true);

    }

    public static void setViewTypeFlag(Activity activity, boolean viewType) {
        (activity.getSharedPreferences("ViewType", Context.MODE_PRIVATE)).edit().putBoolean("viewtype", viewType).apply();

    }

    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when no such system dimension exists, in which case the height
        // stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int i = 0;
        if (resourceId > 0) {
            i = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return i;
    }

    public static int getNavigationBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int i = 0;
        if (resourceId > 0) {
            i = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return i;
    }







    /**
     * Updates the field and the stored flag but does not call AppCompatDelegate. The stored value
     * is applied when onCreate runs.
     */
    public void setNightMode(boolean isNightModeEnabled) {
        this.isNightModeEnabled = isNightModeEnabled;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("NIGHT_MODE", isNightModeEnabled);
        editor.apply();
    }


    public boolean isNightMode() {
        return isNightModeEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance returns this object during the rest of startup.
        mInstance = this;


        AudienceNetworkAds.initialize(this);

        // The default of true when the key is missing matches the field's initial value.
        isNightModeEnabled = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("NIGHT_MODE", true);

        if (isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

    }





    public static Vault_Activity vaultActivity;

    public static boolean showInterstitial = true;
    public static boolean showBanner = true;
    public static boolean showNative = true;
    public static boolean showRewarded = true;

    public static boolean adsEnabledA = true;
    public static boolean adsEnabledB = true;

    public static int interstitialFrequency = 5;
    public static int bannerFrequency = 5;
    public static int nativeFrequency = 5;
    public static int rewardedFrequency = 5;
    public static int adFrequency = 5;
    public static int retryLimit = 3;

    public static int interstitialLevel = 1;
    public static int bannerLevel = 1;
    public static int nativeLevel = 1;
    public static int rewardedLevel = 1;
    public static int adLevel = 1;
    public static int adGroup = 1;

    public static String bannerPlacementId = "YOUR_PLACEMENT_ID_1";
    public static String interstitialPlacementId = "YOUR_PLACEMENT_ID_2";
    public static String nativePlacementId = "YOUR_PLACEMENT_ID_3";

    public static int statusBarHeight = 0;
    public static int navigationBarHeight = 0;
    public static int gridCount = 0;

    public static int mainGridCount = 3;

    /**
     * 16000 ms is 16 seconds between startSplashDelay and the SplashRunnable running.
     */
    public static int splashDelay = 16000; // Delay time in milliseconds

    public static Handler delayHandler;

    /**
     * new Handler() with no arguments binds to the calling thread's Looper, so this must be called
     * on a thread that has one. Each call replaces delayHandler, and a runnable posted earlier
     * still stays on the old handler.
     */
    public static void startSplashDelay() {

        delayHandler = new Handler();

        Runnable splashRunnable = new SplashRunnable();

        delayHandler.postDelayed(splashRunnable, splashDelay);
    }
}
