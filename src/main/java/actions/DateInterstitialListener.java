/*
 * Handles interstitial ad events for the date screen, and only dismissal does any work. It stores
 * a screen count of 1, starts loading a fresh interstitial, and finishes the activity. Every other
 * callback is empty.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class DateInterstitialListener implements InterstitialAdListener {

    public final DateActivity activity;

    public DateInterstitialListener(DateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

        @Override
        public void onInterstitialDismissed (Ad ad){
            MyApplication.setAppScreenCount(activity,1);
            AdManager.loadInterstitial(activity);
            // If finish throws, the exception is printed and the callback still returns normally.
            try {
                activity.finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onError (Ad ad, AdError adError){

        }
        @Override
        public void onAdLoaded (Ad ad){
        }
        @Override
        public void onAdClicked (Ad ad){
        }
        @Override
        public void onLoggingImpression (Ad ad){

        }
}
