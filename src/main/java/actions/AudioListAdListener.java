/*
 * Interstitial listener for the audio list. When the ad is closed it sets
 * MyApplication.bannerLevel to 1, requests the next interstitial and finishes the activity, and a
 * failure to finish is only logged.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

public class AudioListAdListener implements InterstitialAdListener {
    public final AudioListActivity activity;
    public AudioListAdListener(AudioListActivity activity) { this.activity = activity; }
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {
        MyApplication.bannerLevel = 1;
        AdManager.loadInterstitial(activity);
        try { activity.finish(); } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Errors are ignored, so an ad that fails does not finish the activity through this listener.
     */
    @Override public void onError(Ad ad, AdError e) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
