/*
 * Runnable that puts the player into immersive full-screen mode by setting system UI visibility
 * flags on the activity's mPlayer view.
 */
package app.player.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

public class HideSystemUiTask implements Runnable {
    public final ZoomablePlayerScreenActivity activity;

    public HideSystemUiTask(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * With IMMERSIVE_STICKY, a swipe shows the bars only for a moment, and the LAYOUT flags keep
     * the content laid out as if the bars were gone.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        // Hide the system UI (status bar and navigation bar)
        activity.mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
