/*
 * Advances the activity's shared position index through mPlayList, loads that entry as a file uri
 * and shows its file name in the toolbar.
 */
package app.player.listeners;

import android.net.Uri;
import android.view.View;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

import java.io.File;

/**
 * On R.id.forward: plays the next playlist entry.
 */
public class NextVideoClickListener implements View.OnClickListener {
    public final ZoomablePlayerScreenActivity activity;

    public NextVideoClickListener(ZoomablePlayerScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing on the last entry: with 3 entries, position 2 is not advanced.
        if (activity.position < activity.mPlayList.size() - 1) {
            activity.position++;
            String uri = activity.mPlayList.get(activity.position).toString();
            activity.mPlayer.reset();
            activity.mPlayer.setSource(Uri.fromFile(new File(uri)));
            // The title is the text after the last '/', so /sdcard/Movies/clip.mp4 gives clip.mp4;
            // a path without '/' stays whole because lastIndexOf returns -1.
            activity.mPlayer.getToolbar().setTitle(activity.mPlayList.get(activity.position).toString().substring(activity.mPlayList.get(activity.position).toString().lastIndexOf("/") + 1));
        }
    }
}
