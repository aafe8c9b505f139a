/*
 * Click handler for the date viewer's pages: unless the activity's fullscreen flag is set, it
 * passes the top layout's current visibility to setFullscreen, e.g. a visible top bar gives
 * setFullscreen(true).
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

public class DateViewerToggleClickListener implements View.OnClickListener {
    public final DateViewrActivity.MediaPagerAdapter holder;
    public DateViewerToggleClickListener(DateViewrActivity.MediaPagerAdapter holder) { this.holder = holder; }
    @Override
    public void onClick(View v) {
        if (!holder.activity.fullscreen) {
            boolean topVisible = holder.activity.topLayout.getVisibility() == View.VISIBLE;
            holder.activity.setFullscreen(topVisible);
        }
    }
}
