/*
 * Handles a tap on one cell of a folder's video grid. In selection mode, the tap toggles that
 * item's selected flag and updates the title, back icon and selection mode from the new count.
 * Otherwise, it passes every video path to the zoomable player at the tapped position, either at
 * once or after an interstitial. The shared counters MyApplication.adGroup and retryLimit decide
 * how many taps play directly before an ad is tried, and VideoPlayAdListener handles the ad's
 * close.
 */
package actions;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;
import ads.AdManager;

import java.io.File;
import java.util.ArrayList;

public class VideoListItemClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoGridAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if (this.adapter.selectMode) {
            if (this.adapter.activity.videoItems.get(this.position).selected) {
                this.adapter.activity.videoItems.get(this.position).selected = false;
            } else {
                this.adapter.activity.videoItems.get(this.position).selected = true;
            }
            // The count is taken after the toggle, so unchecking the last selected item gives 0
            // and ends selection mode.
            int selectedCount = this.adapter.activity.selectedCount();
            if (selectedCount == 0) {
                this.adapter.selectMode = false;
                this.adapter.activity.setSelectionMode(false);
                this.adapter.activity.titleView.setText(new File(this.adapter.activity.folderPath).getName());
                this.adapter.notifyDataSetChanged();
            } else {
                // When every item is selected, such as 5 of 5, the back button gets a different
                // image than for a partial selection such as 3 of 5; both cases show the count as
                // the title.
                if (selectedCount == this.adapter.activity.videoItems.size()) {
                    this.adapter.activity.titleView.setText("" + selectedCount);
                    this.adapter.activity.backButton.setImageResource(2131230982);
                } else {
                    this.adapter.activity.titleView.setText("" + selectedCount);
                    this.adapter.activity.backButton.setImageResource(2131230985);
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Example with adGroup 1 and retryLimit 3: the next two taps raise adGroup to 2, then 3,
        // and play at once. The tap after that finds 3 is not below 3, so it tries an ad.
        if (MyApplication.adGroup < MyApplication.retryLimit) {
            MyApplication.adGroup++;
            ArrayList paths = new ArrayList();
            for (int i = 0; i < this.adapter.activity.videoItems.size(); i++) {
                paths.add(this.adapter.activity.videoItems.get(i).path);
            }
            try {
                Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ZoomablePlayerScreenActivity1.class);
                intent.putExtra("path", this.adapter.activity.videoItems.get(this.position).path);
                intent.putExtra("list", paths);
                intent.putExtra("position", this.position);
                this.adapter.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Tag", "Ex--" + e.getMessage());
            }
        } else if (MyApplication.showInterstitial) {
            InterstitialAd interstitialAd = AdManager.interstitialAd;
            // When no ad is ready, playback is not held back. A load is requested for later, and
            // the player opens now while adGroup stays as it is.
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                AdManager.loadInterstitial(this.adapter.activity);
                ArrayList paths = new ArrayList();
                for (int i = 0; i < this.adapter.activity.videoItems.size(); i++) {
                    paths.add(this.adapter.activity.videoItems.get(i).path);
                }
                try {
                    Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ZoomablePlayerScreenActivity1.class);
                    intent.putExtra("path", this.adapter.activity.videoItems.get(this.position).path);
                    intent.putExtra("list", paths);
                    intent.putExtra("position", this.position);
                    this.adapter.activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Tag", "Ex--" + e.getMessage());
                    return;
                }
            }
            // With an ad ready, the player opens only from VideoPlayAdListener, once the ad is
            // dismissed.
            interstitialAd.setAdListener(new VideoPlayAdListener(this));
            interstitialAd.show();
        } else {
            ArrayList paths = new ArrayList();
            for (int i = 0; i < this.adapter.activity.videoItems.size(); i++) {
                paths.add(this.adapter.activity.videoItems.get(i).path);
            }
            try {
                Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ZoomablePlayerScreenActivity1.class);
                intent.putExtra("path", this.adapter.activity.videoItems.get(this.position).path);
                intent.putExtra("list", paths);
                intent.putExtra("position", this.position);
                this.adapter.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Tag", "Ex--" + e.getMessage());
            }
        }
    }

    public VideoListItemClickListener(VideoListActivity.VideoGridAdapter videoGridAdapter, int position) {
        this.adapter = videoGridAdapter;
        this.position = position;
    }
}
