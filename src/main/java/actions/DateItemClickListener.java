/*
 * Handles a tap on an item of DateActivity's grid. In selection mode it flips the item's selected
 * flag and the check icon, then either ends selection mode when nothing is selected or shows the
 * count as the title. Otherwise it opens DateViewrActivity for the item. MyApplication.adLevel
 * counts direct opens up to adFrequency; past that, a loaded interstitial is shown and
 * AdDismissListener opens the viewer when the ad closes.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

public class DateItemClickListener implements View.OnClickListener {

    /**
     * Adapter whose activity owns displayedItems, the title and selection mode.
     */
    public final DateActivity.DateAdapter parent;
    public final int position;
    /**
     * Item bound to this row; its selected flag picks the toggle direction, while the new value is
     * written into displayedItems.
     */
    public final DateActivity.VideoItem holder;

    public DateItemClickListener(DateActivity.DateAdapter parent, DateActivity.VideoItem holder, int position) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (parent.selectionEnabled) {
            if (this.holder.selected) {
                this.parent.activity.displayedItems.get(this.position).selected = false;
                // The icon is changed on the adapter's lastHolder.
                parent.lastHolder.selectionIcon.setVisibility(View.GONE);
            } else {
                this.parent.activity.displayedItems.get(this.position).selected = true;
                parent.lastHolder.selectionIcon.setVisibility(View.VISIBLE);
            }
            // Counts across the whole displayedItems list, including items not on screen.
            int selectedCount = 0;
            for (int i = 0; i < this.parent.activity.displayedItems.size(); i++) {
                if (this.parent.activity.displayedItems.get(i).selected) {
                    selectedCount++;
                }
            }
            if (selectedCount == 0) {
                this.parent.activity.setSelectionMode(false);
            } else {
                // The title becomes the count, e.g. "3" for three selected items.
                this.parent.activity.titleText.setText("" + selectedCount);
                this.parent.notifyDataSetChanged();
            }
        } else if (MyApplication.adLevel < MyApplication.adFrequency) {
            MyApplication.adLevel++;
            try {
                Intent intent = new Intent(this.parent.activity.getApplicationContext(), DateViewrActivity.class);
                intent.putExtra("itemposition", this.position);
                intent.putExtra("imagepath", this.parent.activity.displayedItems.get(this.position).path);
                // Request code 17 lets the activity recognise the viewer's result.
                this.parent.activity.startActivityForResult(intent, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MyApplication.showInterstitial) {
            InterstitialAd interstitialAd = AdManager.interstitialAd;
            // No ad is loaded, so one is requested and the viewer opens now; adLevel stays at the
            // frequency, so the next tap checks for an ad again.
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                AdManager.loadInterstitial(this.parent.activity);
                try {
                    Intent intent = new Intent(this.parent.activity.getApplicationContext(), DateViewrActivity.class);
                    intent.putExtra("itemposition", this.position);
                    intent.putExtra("imagepath", this.parent.activity.displayedItems.get(this.position).path);
                    this.parent.activity.startActivityForResult(intent, 17);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Opening the viewer moves to AdDismissListener, which also resets adLevel.
                interstitialAd.setAdListener(new AdDismissListener(this));
                interstitialAd.show();
            }
        } else {
            // Ads are switched off: open without counting.
            try {
                Intent intent = new Intent(this.parent.activity.getApplicationContext(), DateViewrActivity.class);
                intent.putExtra("itemposition", this.position);
                intent.putExtra("imagepath", this.parent.activity.displayedItems.get(this.position).path);
                this.parent.activity.startActivityForResult(intent, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
