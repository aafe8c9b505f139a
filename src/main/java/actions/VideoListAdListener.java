/*
 * Interstitial listener that opens the tapped video folder after the ad closes. It is built by
 * VideoFolderClickListener and reads the folder path from displayedFolders at construction. On
 * dismissal it resets MyApplication.interstitialLevel to 1, requests the next ad, starts
 * VideoListActivity with the same extras and request code a direct tap uses, and then clears the
 * search box.
 */
package actions;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

import java.io.File;

public class VideoListAdListener implements InterstitialAdListener {
    public final VideoFolderClickListener holder;
    public final String folderPath;
    // The tapped folder is taken now: the list may be read anew while the ad covers the screen.
    public VideoListAdListener(VideoFolderClickListener holder) { this.holder = holder; this.folderPath = holder.holder.activity.displayedFolders.get(holder.position).folderPath; }
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {
        MyApplication.interstitialLevel = 1;
        AdManager.loadInterstitial(holder.holder.activity);
        try {
            Intent intent = new Intent(holder.holder.activity.getApplicationContext(), VideoListActivity.class);
            intent.putExtra("mediatype", 1);
            // The folder was taken when it was tapped. Any failure is only logged.
            intent.putExtra("directoryname", new File(folderPath).getName());
            intent.putExtra("listdata", folderPath);
            holder.holder.activity.startActivityForResult(intent, 516);
            holder.holder.activity.searchInput.setText("");
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * onError does nothing, so an ad that fails to show leaves the folder unopened and the counter
     * unchanged.
     */
    @Override public void onError(Ad ad, AdError e) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
