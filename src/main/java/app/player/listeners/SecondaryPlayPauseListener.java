package app.player.listeners;

import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;

public class SecondaryPlayPauseListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity1 activity;

    public SecondaryPlayPauseListener(ZoomablePlayerScreenActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // paused drives both branches; the resume branch sets the same toolbar, flag and icon
        // state as SecondaryControlsToggleListener's resume.
        if (!activity.paused) {
            activity.bottomToolbar.setVisibility(View.INVISIBLE);
            activity.topToolbar.setVisibility(View.VISIBLE);
            activity.paused = true;
            activity.exitButton.setImageResource(2131230896);
            activity.player.pause();
            // Pausing also reveals the player's controls, while resuming leaves them as they are.
            activity.player.showControls();
        } else {
            activity.bottomToolbar.setVisibility(View.VISIBLE);
            activity.topToolbar.setVisibility(View.INVISIBLE);
            activity.paused = false;
            activity.exitButton.setImageResource(2131230921);
            activity.player.start();
        }
    }
}
