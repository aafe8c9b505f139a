/*
 * On a click, if the activity's fullscreen flag is false, this calls setFullscreen with whether
 * topLayout is VISIBLE, so a hidden bar gives setFullscreen(false). While the flag is true, clicks
 * are ignored.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

public class DateViewerVisibilityClickListener implements View.OnClickListener {
    public final DateViewrActivity.MediaPagerAdapter holder;
    public DateViewerVisibilityClickListener(DateViewrActivity.MediaPagerAdapter holder) { this.holder = holder; }
    @Override
    public void onClick(View v) {
        if (!holder.activity.fullscreen) {
            boolean topVisible = holder.activity.topLayout.getVisibility() == View.VISIBLE;
            holder.activity.setFullscreen(topVisible);
        }
    }
}
