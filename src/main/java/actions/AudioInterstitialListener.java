/*
 * Reacts to interstitial ad events on the audio screen, and only dismissal does any work. It
 * stores a screen count of 1, starts loading the next interstitial, then closes the activity. The
 * other callbacks are left empty.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class AudioInterstitialListener implements InterstitialAdListener {

    public final AudioActivity activity;

    public AudioInterstitialListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

        @Override
        public void onInterstitialDismissed (Ad ad){
            MyApplication.setAppScreenCount(activity,1);
            AdManager.loadInterstitial(activity);
            // An exception from finish is printed rather than propagated back into the ad
            // library's callback.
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
