/*
 * When its interstitial is closed, this listener resets MyApplication.bannerLevel to 1, asks
 * AdManager to load another ad and finishes the date viewer. It ignores all other ad events.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

public class DateViewerAdListener implements InterstitialAdListener {
    public final DateViewrActivity activity;
    public DateViewerAdListener(DateViewrActivity activity) { this.activity = activity; }
    @Override public void onInterstitialDismissed(Ad ad) {
        MyApplication.bannerLevel = 1;
        AdManager.loadInterstitial(activity);
        try { activity.finish(); } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * onError is empty, so the viewer is not finished by this listener if the ad fails.
     */
    @Override public void onError(Ad ad, AdError e) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onInterstitialDisplayed(Ad ad) {}
}
