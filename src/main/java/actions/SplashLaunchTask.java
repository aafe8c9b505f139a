/*
 * Launches the intent it was built with from the splash activity, then finishes that activity so
 * that going back does not return to the splash screen.
 */
package actions;

import android.content.Intent;

import hd.videoplayer.android.apps.video.player.Activity.SplashActivity;

public class SplashLaunchTask implements Runnable {
    public final SplashActivity activity;
    public final Intent intent;
    public SplashLaunchTask(SplashActivity activity, Intent intent) { this.activity = activity; this.intent = intent; }
    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
