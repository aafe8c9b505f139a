package actions;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

import java.io.File;

/**
 * Opens the clicked folder only after the interstitial closes, so navigation waits for the ad.
 */
public class VideoListAdListener implements InterstitialAdListener {
    public final VideoItemClickListener holder;
    public VideoListAdListener(VideoItemClickListener holder) { this.holder = holder; }
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {
        // The counter resets to 1. The next ad needs the counter to climb back to the frequency.
        MyApplication.interstitialLevel = 1;
        AdManager.loadInterstitial(holder.holder.activity);
        try {
            Intent intent = new Intent(holder.holder.activity.getApplicationContext(), VideoListActivity.class);
            intent.putExtra("mediatype", 1);
            // The folder is looked up by position at dismissal time. Any failure, such as a stale
            // index, is only logged.
            intent.putExtra("directoryname", new File(holder.holder.activity.displayedFolders.get(holder.position).folderPath).getName());
            intent.putExtra("listdata", holder.holder.activity.displayedFolders.get(holder.position).folderPath);
            holder.holder.activity.startActivityForResult(intent, 516);
            holder.holder.activity.searchInput.setText("");
        } catch (Exception e) { e.printStackTrace(); }
    }
    @Override public void onError(Ad ad, AdError e) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
