/*
 * Interstitial ad listener for leaving the video list. Only dismissal acts: it sets bannerLevel,
 * asks AdManager to load the next interstitial for this activity, then finishes the activity. The
 * other callbacks are empty, so an ad error does not close the screen.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class VideoListCloseAdListener implements InterstitialAdListener {

    public final VideoListActivity activity;

    public VideoListCloseAdListener(final VideoListActivity activity) {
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
        // bannerLevel is set before loadInterstitial runs.
        MyApplication.bannerLevel = 1;
        AdManager.loadInterstitial(activity);
        // A failure in finish is only printed.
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
