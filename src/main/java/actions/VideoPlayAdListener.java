/*
 * Opens the zoomable player for a tapped video once the interstitial shown for that tap is
 * dismissed. It reads the grid and the tapped position through the VideoListItemClickListener that
 * showed the ad. The remaining ad callbacks do nothing.
 */
package actions;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;
import ads.AdManager;

import java.util.ArrayList;

public class VideoPlayAdListener implements InterstitialAdListener {
    public final VideoListItemClickListener parent;

    public VideoPlayAdListener(VideoListItemClickListener itemClickListener) {
        this.parent = itemClickListener;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Setting adGroup to 1 starts a new round of direct-play taps in
        // VideoListItemClickListener. The next ad comes only after adGroup climbs back to
        // retryLimit.
        MyApplication.adGroup = 1;
        AdManager.loadInterstitial(this.parent.adapter.activity);
        // Paths are read when the ad closes, not when the cell was tapped, so the list reflects
        // videoItems as it is at that moment.
        ArrayList paths = new ArrayList();
        for (int i = 0; i < this.parent.adapter.activity.videoItems.size(); i++) {
            paths.add(this.parent.adapter.activity.videoItems.get(i).path);
        }
        try {
            Intent intent = new Intent(this.parent.adapter.activity.getApplicationContext(), ZoomablePlayerScreenActivity1.class);
            intent.putExtra("path", this.parent.adapter.activity.videoItems.get(this.parent.position).path);
            intent.putExtra("list", paths);
            intent.putExtra("position", this.parent.position);
            this.parent.adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());
        }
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
    public void onLoggingImpression(Ad ad) {
    }
}
