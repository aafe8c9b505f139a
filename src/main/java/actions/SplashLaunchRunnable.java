/*
 * Delayed step of the splash screen that starts the given intent and then finishes the splash
 * activity, so it is removed from the back stack.
 */
package actions;

import android.content.Intent;

import hd.videoplayer.android.apps.video.player.Activity.SplashActivity;

public class SplashLaunchRunnable implements Runnable {
    public final SplashActivity activity;
    public final Intent intent;
    public SplashLaunchRunnable(SplashActivity activity, Intent intent) { this.activity = activity; this.intent = intent; }
    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
