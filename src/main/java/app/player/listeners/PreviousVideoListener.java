/*
 * On click, steps the activity's playlist back one entry, reloads the player with that file and
 * retitles the toolbar with its file name.
 */
package app.player.listeners;

import android.net.Uri;
import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

import java.io.File;

public class PreviousVideoListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity activity;

    public PreviousVideoListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int currentPosition = activity.position;
        // At position 0 the click does nothing, so the index never goes negative. For example,
        // position 2 becomes 1.
        if (currentPosition > 0) {
            currentPosition--;
            activity.position = currentPosition;
            String uri = activity.mPlayList.get(activity.position).toString();
            activity.mPlayer.reset();
            activity.mPlayer.setSource(Uri.fromFile(new File(uri)));
            // The title is the substring after the last slash in the entry's string, so "/a/b.mp4"
            // becomes "b.mp4".
            activity.mPlayer.getToolbar().setTitle(activity.mPlayList.get(activity.position).toString().substring(activity.mPlayList.get(activity.position).toString().lastIndexOf("/") + 1));
        }
    }
}
