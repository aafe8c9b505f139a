package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

/**
 * Same behaviour as VideoListCloseAdListener: on dismissal it sets bannerLevel, shows the next
 * interstitial, then finishes.
 */
public class VideoListInterstitialListener implements InterstitialAdListener {

    public final VideoListActivity activity;

    public VideoListInterstitialListener(final VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // bannerLevel is set to 1 before loadInterstitial, so that call already sees the new
        // level.
        MyApplication.bannerLevel = 1;
        AdManager.loadInterstitial(activity);
        // finish() is guarded so an exception here is only logged.
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
