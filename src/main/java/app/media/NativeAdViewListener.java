/*
 * Native ad listener bound to an activity and an ad layout. When the ad held in AdManager.nativeAd
 * finishes loading, it displays that ad in the layout, clears MyApplication.adsEnabledA and starts
 * MyApplication's splash delay. Errors are only printed, and the remaining callbacks are empty.
 */
package app.media;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import hd.videoplayer.android.apps.video.player.MyApplication;
import text.TextBuilder;
import ads.AdManager;

public final class NativeAdViewListener implements NativeAdListener {
    public final Activity activity;
    public final NativeAdLayout layout;

    public NativeAdViewListener(Activity activity, NativeAdLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // The static field is read once, so the identity check and the show call use the same
        // instance even if the field is reassigned meanwhile.
        NativeAd nativeAd = AdManager.nativeAd;
        // Only the ad currently held in AdManager.nativeAd is shown; callbacks from any other ad
        // instance are ignored.
        if (nativeAd != null && nativeAd == ad) {
            AdManager.showNativeAd(nativeAd, this.activity, this.layout);
            // These two steps run only after showNativeAd returns, and only for the matching ad; a
            // load error never reaches them.
            MyApplication.adsEnabledA = false;
            MyApplication.startSplashDelay();
        }
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        System.out.println(TextBuilder.of("FB Ads ========>>>>>>> ").append(adError.getErrorMessage()).toString());
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
    }
}
