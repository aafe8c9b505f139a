/*
 * Postpones the activity's hide timer on every touch and lets the event pass through.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;

public class SecondaryTouchListener implements View.OnTouchListener {
    public final ZoomablePlayerScreenActivity1 activity;

    public SecondaryTouchListener(ZoomablePlayerScreenActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reschedule hiding; the touch is not consumed
        activity.scheduleHide(3000);
        // Returning false leaves the event unconsumed, so the view's own click and gesture
        // handling still runs.
        return false;
    }
}
