/*
 * Click listener that leaves the player screen by running the activity's own back handling.
 */
package app.player.listeners;

import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

public class NavigationClickListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity activity;

    public NavigationClickListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
