package app.player.listeners;

import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

/**
 * On R.id.pre: pauses or resumes playback.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity activity;

    public PlayPauseClickListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // paused drives both branches; the resume branch sets the same toolbar, flag and icon
        // state as ControlsToggleListener's resume.
        if (!activity.paused) {
            activity.toolbarBottom.setVisibility(View.INVISIBLE);
            activity.toolbartop.setVisibility(View.VISIBLE);
            activity.paused = true;
            activity.playPauseButton.setImageResource(2131230896);
            activity.mPlayer.pause();
            // Pausing also reveals the player's controls, while resuming leaves them as they are.
            activity.mPlayer.showControls();
        } else {
            activity.toolbarBottom.setVisibility(View.VISIBLE);
            activity.toolbartop.setVisibility(View.INVISIBLE);
            activity.paused = false;
            activity.playPauseButton.setImageResource(2131230921);
            activity.mPlayer.start();
        }
    }
}
