/*
 * Touch listener for the zoomable player screen: each touch asks the activity to postpone hiding
 * its controls through scheduleHide.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

public class DelayHideTouchListener implements View.OnTouchListener {
    public final ZoomablePlayerScreenActivity activity;

    public DelayHideTouchListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reschedule hiding; the touch is not consumed
        activity.scheduleHide(3000);
        // Returning false lets the touched view still handle the event, such as its clicks.
        return false;
    }
}
