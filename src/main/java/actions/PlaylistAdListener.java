/*
 * Interstitial listener that opens the audio player after the ad is closed. It holds the id list
 * built at tap time and the tapped click listener, whose position is the start index. On dismissal
 * it resets MyApplication.adGroup to 1, requests the next ad and shows a PlayerDialogFragment with
 * the same arguments a direct tap uses, and any failure to show it is only logged.
 */
package actions;

import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.filemanager.dialogs.PlayerDialogFragment;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

import java.util.ArrayList;

public class PlaylistAdListener implements InterstitialAdListener {
    public final AudioItemClickListener owner;
    public final ArrayList ids;
    public PlaylistAdListener(AudioItemClickListener owner, ArrayList ids) { this.owner = owner; this.ids = ids; }
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {
        MyApplication.adGroup = 1;
        AdManager.loadInterstitial(owner.holder.activity);
        try {
            PlayerDialogFragment player = new PlayerDialogFragment();
            Bundle args = new Bundle();
            args.putIntegerArrayList("_ids", ids);
            args.putInt("position", owner.position);
            args.putInt("id_or_path", 0);
            player.setArguments(args);
            player.show(owner.holder.activity.getSupportFragmentManager(), "");
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Errors are ignored, so if the ad fails to display, this listener does not open the player
     * and the counter is not reset.
     */
    @Override public void onError(Ad ad, AdError e) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
