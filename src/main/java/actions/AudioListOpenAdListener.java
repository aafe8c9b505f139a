/*
 * Waits until the interstitial ad shown after a folder tap on the audio screen is closed, then
 * opens the audio list for that folder. The folder path is fixed when the listener is built, and
 * the other ad callbacks do nothing.
 */
package actions;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

import java.io.File;

public class AudioListOpenAdListener implements InterstitialAdListener {
    public final AudioFolderClickListener parent;
    public final String folderPath;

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

    public AudioListOpenAdListener(AudioFolderClickListener folderClickListener) {
        this.parent = folderClickListener;
        // The tapped folder is taken now: the list may be read anew while the ad covers the screen.
        this.folderPath = folderClickListener.owner.activity.visibleItems.get(folderClickListener.position).folderPath;
    }

    public void onInterstitialDismissed(Ad ad) {
        // Sets the shared interstitial level back to 1 and asks for a fresh interstitial before
        // leaving the screen.
        MyApplication.interstitialLevel = 1;
        AdManager.loadInterstitial(this.parent.owner.activity);
        try {
            Intent intent = new Intent(this.parent.owner.activity.getApplicationContext(), AudioListActivity.class);
            // The extras carry media type 1, the folder's last path segment as its name and the
            // full folder path.
            intent.putExtra("mediatype", 1);
            intent.putExtra("directoryname", new File(this.folderPath).getName());
            intent.putExtra("listdata", this.folderPath);
            // Request code 516 is the code the activity's result callback will receive for this
            // launch.
            this.parent.owner.activity.startActivityForResult(intent, 516);
            // The search box is cleared only when the launch did not throw.
            this.parent.owner.activity.searchInput.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
