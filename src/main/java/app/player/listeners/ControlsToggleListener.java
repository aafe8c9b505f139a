/*
 * Handles a click with two behaviours, chosen by the activity's shared paused flag. When paused,
 * it restores the playing state: it shows the bottom toolbar, hides the top one, fades the
 * player's controls frame in and resumes playback. When playing, it flips the requested screen
 * orientation instead. Both branches write the activity's paused or landscape flags, which other
 * code reads, so these flags must stay in step with the visible UI.
 */
package app.player.listeners;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

public class ControlsToggleListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity activity;

    public ControlsToggleListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        if (activity.paused) {
            activity.toolbarBottom.setVisibility(View.VISIBLE);
            activity.toolbartop.setVisibility(View.INVISIBLE);
            activity.paused = false;
            activity.playPauseButton.setImageResource(2131230921);
            // Any running animation is cancelled first, so the fade starts from alpha 0 rather
            // than from wherever an earlier animation left off.
            activity.mPlayer.controlsFrame.animate().cancel();
            activity.mPlayer.controlsFrame.setAlpha(0);
            activity.mPlayer.controlsFrame.setVisibility(View.VISIBLE);
            // Fades in to full opacity while sliding back to translationY 0. setListener(null)
            // clears any end listener left from an earlier animation on this frame.
            activity.mPlayer.controlsFrame.animate()
                    .alpha(1.0f)
                    .translationY(0)
                    .setListener(null)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
            activity.mPlayer.resume();
        } else {
            // landscape is true after switching to landscape and false after portrait.
            if (activity.landscape) {
                // The flag is updated right after the request, so the next click switches the
                // other way.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.landscape = false;
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.landscape = true;
            }
        }
    }
}
