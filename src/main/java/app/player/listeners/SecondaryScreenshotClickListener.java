package app.player.listeners;

import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;

/**
 * Each click asks the activity to save a screenshot through its static captureScreenshot helper.
 */
public class SecondaryScreenshotClickListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity1 activity;

    public SecondaryScreenshotClickListener(ZoomablePlayerScreenActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ZoomablePlayerScreenActivity1.captureScreenshot(activity);
    }
}
