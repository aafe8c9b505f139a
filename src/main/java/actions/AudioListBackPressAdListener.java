/*
 * When its interstitial is closed, this listener sets MyApplication.bannerLevel to 1, asks
 * AdManager for the next ad and finishes the audio list activity. Every other ad event is left
 * empty.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

public class AudioListBackPressAdListener implements InterstitialAdListener {
    public final AudioListActivity activity;
    public AudioListBackPressAdListener(AudioListActivity activity) { this.activity = activity; }
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {
        MyApplication.bannerLevel = 1;
        AdManager.loadInterstitial(activity);
        try { activity.finish(); } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * onError does nothing, so the activity stays open if the ad fails.
     */
    @Override public void onError(Ad ad, AdError e) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
