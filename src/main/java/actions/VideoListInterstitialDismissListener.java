/*
 * Interstitial callbacks for the video list, and only dismissal acts. It sets the static
 * bannerLevel to 1, requests the next interstitial, then finishes the activity. The other
 * callbacks are empty.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class VideoListInterstitialDismissListener implements InterstitialAdListener {

    public final VideoListActivity activity;

    public VideoListInterstitialDismissListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

        @Override
        public void onInterstitialDismissed (Ad ad){
            // The static field is written directly; unlike the audio and date listeners, no screen
            // count is stored here.
            MyApplication.bannerLevel = 1;
            AdManager.loadInterstitial(activity);
            // Any exception from finish is printed so that it does not escape into the ad library.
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
