/*
 * Handles the viewer's play button. It collects every path in al_files and opens
 * ZoomablePlayerScreenActivity at the file the pager currently shows.
 */
package actions;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

import java.util.ArrayList;

public class ViewerPlayClickListener implements View.OnClickListener {
    public final VideoViewrActivity activity;

    public ViewerPlayClickListener(VideoViewrActivity videoViewrActivity) {
        this.activity = videoViewrActivity;
    }

    @Override
    public void onClick(View view) {
        ArrayList paths = new ArrayList();
        for (int i = 0; i < this.activity.al_files.size(); i++) {
            paths.add(this.activity.al_files.get(i).path);
        }
        try {
            Intent intent = new Intent(this.activity.getApplicationContext(), ZoomablePlayerScreenActivity.class);
            // The start path comes from the pager's current item. No position extra is sent, only
            // the path and the full list.
            intent.putExtra("path", this.activity.al_files.get(this.activity.viewPager.getCurrentItem()).path);
            intent.putExtra("list", paths);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());
        }
    }
}
