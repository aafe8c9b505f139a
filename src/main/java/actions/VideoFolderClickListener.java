/*
 * Handles a tap on a folder row of the videos screen. Outside selection mode it opens
 * VideoListActivity for that folder through startActivityForResult, passing the folder name and
 * path, then clears the search box. The shared MyApplication.interstitialLevel counter decides
 * whether an interstitial is shown first, in which case VideoListAdListener opens the folder after
 * the ad. In selection mode the tap toggles the folder's selected flag and updates the rename
 * button and selection mode from the new count.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

import java.io.File;

public class VideoFolderClickListener implements View.OnClickListener {
    public final VideosActivity.VideoFolderAdapter holder;
    public final int position;
    public VideoFolderClickListener(VideosActivity.VideoFolderAdapter holder, int position) { this.holder = holder; this.position = position; }

    @Override
    public void onClick(View v) {
        if (!holder.selectionMode) {
            // Once the click counter reaches its limit, a loaded interstitial is shown before opening the folder
            if (MyApplication.interstitialLevel >= MyApplication.interstitialFrequency) {
                // With ads turned off the folder opens at once and the counter is left at its
                // limit.
                if (MyApplication.showInterstitial) {
                    InterstitialAd interstitial = AdManager.interstitialAd;
                    if (interstitial != null && interstitial.isAdLoaded()) {
                        interstitial.setAdListener(new VideoListAdListener(this));
                        interstitial.show();
                    } else {
                        // No loaded ad: request one and open the folder now; the counter is not
                        // reset, so the next tap tries the ad again.
                        AdManager.loadInterstitial(holder.activity);
                        try {
                            Intent intent = new Intent(holder.activity.getApplicationContext(), VideoListActivity.class);
                            intent.putExtra("mediatype", 1);
                            intent.putExtra("directoryname", new File(holder.activity.displayedFolders.get(position).folderPath).getName());
                            intent.putExtra("listdata", holder.activity.displayedFolders.get(position).folderPath);
                            holder.activity.startActivityForResult(intent, 516);
                            holder.activity.searchInput.setText("");
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                } else {
                    try {
                        Intent intent = new Intent(holder.activity.getApplicationContext(), VideoListActivity.class);
                        intent.putExtra("mediatype", 1);
                        intent.putExtra("directoryname", new File(holder.activity.displayedFolders.get(position).folderPath).getName());
                        intent.putExtra("listdata", holder.activity.displayedFolders.get(position).folderPath);
                        holder.activity.startActivityForResult(intent, 516);
                        holder.activity.searchInput.setText("");
                    } catch (Exception e) { e.printStackTrace(); }
                }
            } else {
                // Each tap below the limit adds one; with interstitialFrequency 3 and counter 1,
                // two taps open directly and the third takes the ad path.
                MyApplication.interstitialLevel++;
                try {
                    Intent intent = new Intent(holder.activity.getApplicationContext(), VideoListActivity.class);
                    intent.putExtra("mediatype", 1);
                    intent.putExtra("directoryname", new File(holder.activity.displayedFolders.get(position).folderPath).getName());
                    intent.putExtra("listdata", holder.activity.displayedFolders.get(position).folderPath);
                    holder.activity.startActivityForResult(intent, 516);
                    holder.activity.searchInput.setText("");
                } catch (Exception e) { e.printStackTrace(); }
            }
        } else {
            // The toggle sits in one try block, so an index outside displayedFolders is logged and
            // the tap is ignored.
            try {
                boolean currentSelected = holder.activity.displayedFolders.get(position).selected;
                holder.activity.displayedFolders.get(position).selected = !currentSelected;
                // The count is taken after the flip, so it includes this tap; zero ends selection
                // mode, exactly one shows rename, and more hide it, e.g. going from 2 selected to
                // 1 brings the button back.
                if (holder.getSelectedCount() == 0) {
                    holder.selectionMode = false;
                    holder.activity.setSelectionMode(false);
                } else if (holder.getSelectedCount() == 1) {
                    holder.activity.renameButton.setVisibility(View.VISIBLE);
                } else {
                    holder.activity.renameButton.setVisibility(View.GONE);
                }
                // Every toggle here rebinds all rows, which redraws the selection marks.
                holder.notifyDataSetChanged();
            } catch (Exception e) { e.printStackTrace(); }
        }
    }
}
