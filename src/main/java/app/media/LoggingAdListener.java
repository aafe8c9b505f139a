/*
 * Native ad listener that reacts only to errors, printing the error message to standard output.
 * The click, load, impression and media callbacks do nothing.
 */
package app.media;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import text.TextBuilder;

public final class LoggingAdListener implements NativeAdListener {
    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        // adError is read without a null check.
        System.out.println(TextBuilder.of("FB Ads ========>>>>>>> ").append(adError.getErrorMessage()).toString());
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
    }
}
