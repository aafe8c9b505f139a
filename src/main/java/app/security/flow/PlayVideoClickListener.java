/*
 * Play button handler in the vault viewer. It collects the paths of all video items in mediaItems,
 * in list order. It then starts the zoomable player with the current page's path and that list, so
 * the list the player gets holds only the vault's videos.
 */
package app.security.flow;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

import java.util.ArrayList;

public class PlayVideoClickListener implements View.OnClickListener {
    public final VaultViewrActivity activity;

    public PlayVideoClickListener(VaultViewrActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        ArrayList<String> listPath = new ArrayList<>();

        for (int i = 0; i < activity.mediaItems.size(); i++) {
            if (activity.mediaItems.get(i).isVideo) {
                listPath.add(activity.mediaItems.get(i).path);
            }
        }

        try {
            Intent mIntent = new Intent(activity.getApplicationContext(), ZoomablePlayerScreenActivity.class);
            // The current page is expected to be a video, since VaultPageChangeListener shows the
            // play button only on video pages.
            mIntent.putExtra("path", activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
            mIntent.putExtra("list", listPath);
            activity.startActivity(mIntent);
        } catch (Exception e) {
            // A launch failure is printed and logged and otherwise ignored.
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());
        }
    }
}
