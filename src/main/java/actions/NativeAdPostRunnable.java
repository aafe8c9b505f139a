/*
 * Entry point for the native ad step. It holds the video list activity and the ad layout, and on
 * run hands them to NativeAdLoadRunnable on the activity's UI thread, so it may be run from any
 * thread.
 */
package actions;

import com.facebook.ads.NativeAdLayout;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

public class NativeAdPostRunnable implements Runnable {

    public final VideoListActivity activity;
    public final NativeAdLayout adView;

    public NativeAdPostRunnable(
            final VideoListActivity activity,
            final NativeAdLayout adView
    ) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new NativeAdLoadRunnable(this));
    }
}
