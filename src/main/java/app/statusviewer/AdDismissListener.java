/*
 * Reacts when a shown interstitial ad closes: it restarts the click counter, asks for the next ad
 * and opens the status viewer for the thumbnail that was clicked. All other ad callbacks are
 * no-ops.
 */
package app.statusviewer;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

import ads.AdManager;

public class AdDismissListener implements InterstitialAdListener
{
    public final ThumbnailClickListener holder;

    public AdDismissListener(ThumbnailClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        // Back to 1, so the next clicks in ThumbnailClickListener open the viewer directly until
        // the counter reaches nativeFrequency again.
        MyApplication.nativeLevel = 1;
        // Starts loading the next interstitial now, so one may be ready when the counter next
        // calls for it.
        AdManager.loadInterstitial(this.holder.adapter.fragment.getActivity());
        try
        {
            // Same extras as a direct open from ThumbnailClickListener: the full item list, the
            // clicked index into it and the saved flag; any failure is printed and no screen
            // opens.
            Intent intent = new Intent(this.holder.adapter.fragment.getActivity(), WhatsappStatusViewrActivity.class);
            intent.putExtra("whatsdata", StatusFragment.getItems(holder.adapter.fragment));
            intent.putExtra("position", this.holder.position);
            intent.putExtra("saved", StatusFragment.isSaved(holder.adapter.fragment));
            this.holder.adapter.fragment.startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error)
    {
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
    }

    @Override
    public void onAdClicked(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }
}
