/*
 * When an interstitial ad on the videos screen is closed, it resets the screen count, loads the
 * next interstitial and finishes the activity. Every other ad event is ignored.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

public class VideosAdListener implements InterstitialAdListener {

    public final VideosActivity activity;

    public VideosAdListener (VideosActivity videos){
        activity = videos;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The count is set to 1 before the next ad is requested.
        MyApplication.setAppScreenCount(activity,1);
        AdManager.loadInterstitial(activity);
        // Finishing is wrapped so that a failure is printed instead of thrown out of the ad
        // callback.
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }
}
