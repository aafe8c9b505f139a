/*
 * Routes a tap on the attached view through the activity's onBackPressed, so this button behaves
 * like the system back key.
 */
package app.player.listeners;

import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;

public class SecondaryBackClickListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity1 activity;

    public SecondaryBackClickListener(ZoomablePlayerScreenActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
