/*
 * Handles a tap on a folder row of AudioActivity's list. Outside selection mode it opens
 * AudioListActivity for that folder. MyApplication.interstitialLevel counts direct opens up to
 * interstitialFrequency; past that, a loaded ad is shown first and AudioListOpenAdListener does
 * the navigation. In selection mode the tap toggles the row's selected flag, then sets the rename
 * icon and selection mode from the new count.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import ads.AdManager;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;

import java.io.File;

public  class AudioFolderClickListener implements View.OnClickListener {

        /**
         * Adapter whose activity holds visibleItems, the search box and the rename icon.
         */
        public final AudioActivity.AudioAdapter owner;
        /**
         * Index into the activity's visibleItems, fixed when the listener was created; an
         * out-of-range index throws inside the try blocks and is only printed.
         */
        public final int position;

        public AudioFolderClickListener(AudioActivity.AudioAdapter owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (!this.owner.selectionMode) {
                // With interstitialFrequency 3 and a counter at 0, taps one to three open directly
                // and raise the counter to 3, and the fourth tap goes to the ad branch.
                if (MyApplication.interstitialLevel < MyApplication.interstitialFrequency) {
                    MyApplication.interstitialLevel++;
                    try {
                        Intent intent = new Intent(this.owner.activity.getApplicationContext(), AudioListActivity.class);
                        // Extras: mediatype 1, the folder's last path segment as directoryname and
                        // its full path as listdata; request code 516 identifies the result.
                        intent.putExtra("mediatype", 1);
                        intent.putExtra("directoryname", new File(this.owner.activity.visibleItems.get(this.position).folderPath).getName());
                        intent.putExtra("listdata", this.owner.activity.visibleItems.get(this.position).folderPath);
                        this.owner.activity.startActivityForResult(intent, 516);
                        // Runs only if the launch did not throw, because both are in the same try.
                        this.owner.activity.searchInput.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (MyApplication.showInterstitial) {
                    InterstitialAd interstitialAd = AdManager.interstitialAd;
                    // No ad is ready, so one is requested for a later tap and the folder still
                    // opens now; the counter is left at the frequency.
                    if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                        AdManager.loadInterstitial(this.owner.activity);
                        try {
                            Intent intent = new Intent(this.owner.activity.getApplicationContext(), AudioListActivity.class);
                            intent.putExtra("mediatype", 1);
                            intent.putExtra("directoryname", new File(this.owner.activity.visibleItems.get(this.position).folderPath).getName());
                            intent.putExtra("listdata", this.owner.activity.visibleItems.get(this.position).folderPath);
                            this.owner.activity.startActivityForResult(intent, 516);
                            this.owner.activity.searchInput.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Here navigation is handed to AudioListOpenAdListener instead of happening
                        // in this method.
                        interstitialAd.setAdListener(new AudioListOpenAdListener(this));
                        interstitialAd.show();
                    }
                } else {
                    try {
                        Intent intent = new Intent(this.owner.activity.getApplicationContext(), AudioListActivity.class);
                        intent.putExtra("mediatype", 1);
                        intent.putExtra("directoryname", new File(this.owner.activity.visibleItems.get(this.position).folderPath).getName());
                        intent.putExtra("listdata", this.owner.activity.visibleItems.get(this.position).folderPath);
                        this.owner.activity.startActivityForResult(intent, 516);
                        this.owner.activity.searchInput.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Toggle first, so the counts below already include this tap.
                    boolean selected = this.owner.activity.visibleItems.get(this.position).selected;
                    this.owner.activity.visibleItems.get(this.position).selected = !selected;
                    // Zero selected ends selection mode in adapter and activity; the rename icon
                    // is visible only while exactly one row is selected, and two or more hide it.
                    if (this.owner.getSelectedCount() == 0) {
                        this.owner.selectionMode = false;
                        this.owner.activity.setSelectionMode(false);
                    } else if (this.owner.getSelectedCount() == 1) {
                        this.owner.activity.renameIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.owner.activity.renameIcon.setVisibility(View.GONE);
                    }
                    // Redraw every row so the marks match the flags.
                    this.owner.notifyDataSetChanged();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
