/*
 * Waits until an interstitial ad shown from the date screen is closed, then asks for a fresh
 * interstitial and opens Vault_Activity. The other ad callbacks are empty.
 */
package actions;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;
import ads.AdManager;

public class VaultAdListener implements InterstitialAdListener {
    public final DateActivity activity;

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public VaultAdListener(DateActivity dateActivity) {
        this.activity = dateActivity;
    }

    public void onInterstitialDismissed(Ad ad) {
        // The next interstitial is requested before the launch. A launch that throws is only
        // logged, so the new ad is still loading.
        AdManager.loadInterstitial(this.activity);
        try {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Vault_Activity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
