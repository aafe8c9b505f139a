/*
 * Ad callbacks used when leaving the video list. On dismissal it sets the static bannerLevel to 1,
 * starts loading another interstitial and finishes the activity. The remaining callbacks do
 * nothing.
 */
package actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class VideoListBackPressAdListener implements InterstitialAdListener {

    public final VideoListActivity activity;

    public VideoListBackPressAdListener(VideoListActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onInterstitialDisplayed (Ad ad){
        }

        @Override
        public void onInterstitialDismissed (Ad ad){
            // Unlike the audio and date listeners, this writes the static field directly instead
            // of storing a screen count.
            MyApplication.bannerLevel = 1;
            AdManager.loadInterstitial(activity);
            // A failing finish is printed and dropped, so the callback returns normally.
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
