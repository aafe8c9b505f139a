/*
 * Handles a tap on one row of the audio list by either toggling that row's selection or opening
 * the player. In selection mode it flips the item's selected flag, shows or hides its check icon,
 * and updates the title and back button from the new selected count, leaving selection mode when
 * none remain. Otherwise it collects every item's id and shows a PlayerDialogFragment that starts
 * at the tapped position. When the shared MyApplication.adGroup counter is at its limit,
 * PlaylistAdListener opens that dialog once the ad is closed.
 */
package actions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

import app.filemanager.dialogs.PlayerDialogFragment;
import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import ads.AdManager;

import java.io.File;
import java.util.ArrayList;

public class AudioItemClickListener implements View.OnClickListener {
    public final AudioListActivity.AudioAdapter holder;
    /**
     * Index into the activity's audioItems, also passed to the player as its start position.
     */
    public final int position;
    public final ImageView icon;

    public AudioItemClickListener(AudioListActivity.AudioAdapter holder, int position, ImageView icon) {
        this.holder = holder;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        if (holder.selectionMode) {
            if (holder.activity.audioItems.get(position).selected) {
                holder.activity.audioItems.get(position).selected = false;
                // The check icon follows the selection.
                icon.setVisibility(View.GONE);
            } else {
                holder.activity.audioItems.get(position).selected = true;
                icon.setVisibility(View.VISIBLE);
            }
            // The count is read after the toggle, so it includes this tap; e.g. deselecting the
            // only selected item gives 0 and ends selection mode.
            int count = holder.activity.countSelected();
            if (count == 0) {
                holder.selectionMode = false;
                holder.activity.setPasteMode(false);
                File dir = new File(holder.activity.currentPath);
                holder.activity.titleText.setText(dir.getName());
                // Only this branch rebinds every row, since selection mode has just been turned
                // off; the other branches change only this row's icon and the header.
                holder.notifyDataSetChanged();
            } else if (count == holder.activity.audioItems.size()) {
                holder.activity.titleText.setText("" + count);
                holder.activity.backButton.setImageResource(2131230982);
            } else {
                holder.activity.titleText.setText("" + count);
                holder.activity.backButton.setImageResource(2131230985);
            }
        } else {
            // Ids of the whole list in list order, so position indexes into it as the player's
            // starting item.
            ArrayList ids = new ArrayList();
            for (int k = 0; k < holder.activity.audioItems.size(); k++) {
                ids.add(holder.activity.audioItems.get(k).id);
            }
            // Once the click counter reaches its limit, a loaded interstitial is shown before the player
            if (MyApplication.adGroup >= MyApplication.retryLimit) {
                // With ads turned off the player opens at once and the counter is not raised, so
                // later taps also skip straight to the player.
                if (MyApplication.showInterstitial) {
                    InterstitialAd interstitial = AdManager.interstitialAd;
                    // The listener opens the player when the ad is closed and resets the counter
                    // to 1 there.
                    if (interstitial != null && interstitial.isAdLoaded()) {
                        interstitial.setAdListener(new PlaylistAdListener(this, ids));
                        interstitial.show();
                    } else {
                        // No loaded ad: request one and open the player now; the counter stays at
                        // its limit, so the next tap tries the ad again.
                        AdManager.loadInterstitial(holder.activity);
                        try {
                            PlayerDialogFragment dlg = new PlayerDialogFragment();
                            Bundle args = new Bundle();
                            args.putIntegerArrayList("_ids", ids);
                            args.putInt("position", position);
                            args.putInt("id_or_path", 0);
                            dlg.setArguments(args);
                            dlg.show(holder.activity.getSupportFragmentManager(), "");
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                } else {
                    try {
                        PlayerDialogFragment dlg = new PlayerDialogFragment();
                        Bundle args = new Bundle();
                        args.putIntegerArrayList("_ids", ids);
                        args.putInt("position", position);
                        args.putInt("id_or_path", 0);
                        dlg.setArguments(args);
                        dlg.show(holder.activity.getSupportFragmentManager(), "");
                    } catch (Exception e) { e.printStackTrace(); }
                }
            } else {
                // Each tap below the limit adds one; e.g. with retryLimit 3 and counter 1, two
                // taps open the player directly and the third takes the ad path.
                MyApplication.adGroup++;
                try {
                    PlayerDialogFragment dlg = new PlayerDialogFragment();
                    Bundle args = new Bundle();
                    args.putIntegerArrayList("_ids", ids);
                    args.putInt("position", position);
                    args.putInt("id_or_path", 0);
                    dlg.setArguments(args);
                    dlg.show(holder.activity.getSupportFragmentManager(), "");
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
    }
}
