/*
 * Finishes the audio list screen once its Facebook interstitial is dismissed, after setting
 * MyApplication.bannerLevel to 1 and asking AdManager to load the next interstitial. The load,
 * error, click, impression and display callbacks do nothing.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class AudioListAdDismissListener implements InterstitialAdListener {
  public final AudioListActivity activity;
  public AudioListAdDismissListener(AudioListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAdLoaded(Ad ad) {}
  
  @Override
  public void onError(Ad ad, AdError error) {}
  
  @Override
  public void onInterstitialDismissed(Ad ad) {
    MyApplication.bannerLevel = 1;
    // The next load is requested before finish(), while the activity is still usable. A failure in
    // finish() is only printed.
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
