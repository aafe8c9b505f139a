/*
 * Behaves like AudioListAdDismissListener: when the interstitial is dismissed it sets bannerLevel
 * to 1, requests the next interstitial through AdManager and finishes AudioListActivity, and the
 * other five callbacks stay empty.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class AudioListInterstitialListener implements InterstitialAdListener {
  public final AudioListActivity activity;
  public AudioListInterstitialListener(AudioListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAdLoaded(Ad ad) {}
  
  @Override
  public void onError(Ad ad, AdError error) {}
  
  @Override
  public void onInterstitialDismissed(Ad ad) {
    // bannerLevel is read through the class name, so it is a static value shared by the whole app
    // rather than held per activity.
    MyApplication.bannerLevel = 1;
    AdManager.loadInterstitial(activity);
    try {
      activity.finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onAdClicked(Ad ad) {}
  
  @Override
  public void onLoggingImpression(Ad ad) {}
  @Override
  public void onInterstitialDisplayed(Ad ad) {}
}
