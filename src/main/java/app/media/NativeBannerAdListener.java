/*
 * Native banner listener that, when the banner held in AdManager.nativeBannerAd loads, shows it in
 * the given activity. Load errors are printed to standard output, and every other callback is
 * empty.
 */
package app.media;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import text.TextBuilder;
import ads.AdManager;

public final class NativeBannerAdListener implements NativeAdListener {
    public final Activity activity;

    public NativeBannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // A local copy keeps the check and the show call working on the same banner.
        NativeBannerAd nativeBannerAd = AdManager.nativeBannerAd;
        // Callbacks from any ad other than the one in AdManager.nativeBannerAd are ignored, so a
        // replaced request cannot show.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            AdManager.showNativeBannerAd(this.activity, nativeBannerAd);
        }
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        // An error only prints a message; nothing is retried or shown.
        System.out.println(TextBuilder.of("FB Ads ========>>>>>>> ").append(adError.getErrorMessage()).toString());
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
    }
}
