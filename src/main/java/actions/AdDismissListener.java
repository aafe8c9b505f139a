/*
 * Reacts to an interstitial ad that DateItemClickListener showed; of its callbacks, only dismissal
 * does any work. When the ad closes, the shared ad counter is reset, a new interstitial is
 * requested and the tapped item is opened in DateViewrActivity, so the viewer opens only once the
 * ad is gone.
 */
package actions;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class AdDismissListener implements InterstitialAdListener  {

    /**
     * The click listener that showed the ad; its adapter, activity and position identify the item
     * to open.
     */
    public final DateItemClickListener parent;

    public AdDismissListener(DateItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reset to 1, not 0, so DateItemClickListener lets adFrequency - 1 plain opens through
        // before the next ad: with adFrequency 3, taps at levels 1 and 2 open directly and the tap
        // at level 3 reaches the ad branch.
        MyApplication.adLevel = 1;
        AdManager.loadInterstitial(this.parent.parent.activity);
        try {
            Intent intent = new Intent(this.parent.parent.activity.getApplicationContext(), DateViewrActivity.class);
            intent.putExtra("itemposition", this.parent.position);
            intent.putExtra("imagepath", this.parent.parent.activity.displayedItems.get(this.parent.position).path);
            // Request code 17 matches the one DateItemClickListener uses for the same viewer.
            this.parent.parent.activity.startActivityForResult(intent, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
