/*
 * Loads or shows a native ad for the video list on the UI thread. If adsEnabledA is set, it stores
 * a new NativeAd for the banner placement id in the shared AdManager.nativeAd, attaches a
 * NativeAdViewListener bound to the layout and starts loading. Otherwise it only shows an ad
 * already loaded in that shared field. Any exception is printed and swallowed.
 */
package actions;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import app.media.NativeAdViewListener;

public class NativeAdLoadRunnable implements Runnable {

    public final NativeAdPostRunnable task;

    public NativeAdLoadRunnable(final NativeAdPostRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        final VideoListActivity activity = task.activity;
        final NativeAdLayout adView = task.adView;
        final boolean adEnabled = MyApplication.adsEnabledA;
        try {
            if (adEnabled) {
                AdManager.nativeAd = new NativeAd(activity, MyApplication.bannerPlacementId);
                AdManager.nativeAd.setAdListener(new NativeAdViewListener(activity, adView));
                AdManager.nativeAd.loadAd();
            } else {
                // With ads off and no loaded ad in the shared field, nothing happens.
                if (AdManager.nativeAd != null && AdManager.nativeAd.isAdLoaded()) {
                    try {
                        AdManager.showNativeAd(AdManager.nativeAd, activity, adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
