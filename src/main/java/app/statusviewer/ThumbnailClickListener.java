/*
 * Decides, for each thumbnail click, whether to open the status viewer at once or show an
 * interstitial ad first. It shares the static counter MyApplication.nativeLevel with
 * AdDismissListener: clicks below nativeFrequency raise it and open directly. At or above it, with
 * showNative on, a loaded ad is shown and the viewer opens after the ad closes; otherwise the
 * viewer opens directly.
 */
package app.statusviewer;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

import ads.AdManager;

public class ThumbnailClickListener implements View.OnClickListener
{
    public final StatusFragment.StatusAdapter adapter;
    public final int position;

    public ThumbnailClickListener(StatusFragment.StatusAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Example with nativeFrequency 3 after a reset to 1: clicks at levels 1 and 2 open
        // directly and raise it to 3, and the third click takes the ad path.
        if (MyApplication.nativeLevel < MyApplication.nativeFrequency)
        {
            ++MyApplication.nativeLevel;

            try
            {
                Intent intent = new Intent(this.adapter.fragment.getActivity(), WhatsappStatusViewrActivity.class);
                intent.putExtra("whatsdata", StatusFragment.getItems(this.adapter.fragment));
                intent.putExtra("position", this.position);
                intent.putExtra("saved", StatusFragment.isSaved(this.adapter.fragment));
                this.adapter.fragment.startActivity(intent);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (MyApplication.showNative)
        {
            InterstitialAd interstitialAd = AdManager.interstitialAd;
            // The dismiss listener opens the viewer and resets the counter, so it is attached
            // before show is called.
            if (interstitialAd != null && interstitialAd.isAdLoaded())
            {
                interstitialAd.setAdListener(new AdDismissListener(this));
                interstitialAd.show();
            } else
            {
                // No ad ready: request one and open directly. The counter is not reset here, so
                // each later click tries the ad path again until an ad is shown and closed.
                AdManager.loadInterstitial(this.adapter.fragment.getActivity());
                try
                {
                    Intent intent = new Intent(this.adapter.fragment.getActivity(), WhatsappStatusViewrActivity.class);
                    intent.putExtra("whatsdata", StatusFragment.getItems(this.adapter.fragment));
                    intent.putExtra("position", this.position);
                    intent.putExtra("saved", StatusFragment.isSaved(this.adapter.fragment));
                    this.adapter.fragment.startActivity(intent);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        } else
        {
            // With showNative off, clicks at or above the limit open directly and leave the
            // counter unchanged.
            try
            {
                Intent intent = new Intent(this.adapter.fragment.getActivity(), WhatsappStatusViewrActivity.class);
                intent.putExtra("whatsdata", StatusFragment.getItems(this.adapter.fragment));
                intent.putExtra("position", this.position);
                intent.putExtra("saved", StatusFragment.isSaved(this.adapter.fragment));
                this.adapter.fragment.startActivity(intent);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

}
