package app.player.listeners;

import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

/**
 * Each click asks the activity to save a screenshot through its static captureScreenshot helper.
 */
public class ScreenshotClickListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity activity;

    public ScreenshotClickListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ZoomablePlayerScreenActivity.captureScreenshot(activity);
    }
}
