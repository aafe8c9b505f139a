/*
 * Reacts to player events for the activity's playlist and acts only on completion. The other
 * callbacks are empty, except for a log entry on start. On completion it reads and changes the
 * activity's shared completionCount and position fields, then points the activity's player at the
 * next file. It therefore has to be registered with the player of the same activity whose playlist
 * and position it moves.
 */
package app.player.listeners;

import android.net.Uri;
import android.util.Log;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomableVideoPlayer;

import java.io.File;

public class AutoAdvanceListener implements PlayerEventListener {
    /**
     * The screen whose playlist, position, counter and player this listener reads and changes.
     */
    public final ZoomablePlayerScreenActivity activity;
    public final String videoPath;

    public AutoAdvanceListener(ZoomablePlayerScreenActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onProgress(int progress) {
        // No-op
    }

    @Override
    public void onCompletion(ZoomableVideoPlayer player) {
        // While completionCount is below 1, a completion only increments it; advancing begins once
        // it reaches 1.
        if (activity.completionCount < 1) {
            activity.completionCount++;
        } else {
            // Playback stops advancing at the last entry. With 3 entries, position 2 fails 2 < 2,
            // so nothing past the end is loaded; with an empty playlist the bound is -1 and
            // nothing advances.
            if (activity.position < activity.mPlayList.size() - 1) {
                activity.position++;
                String uri = activity.mPlayList.get(activity.position).toString();
                // The player is reset before the new source is set. Every track-switching listener
                // here keeps this order.
                activity.mPlayer.reset();
                activity.mPlayer.setSource(Uri.fromFile(new File(uri)));
                // The title is the text after the last slash, so "/sdcard/Movies/a.mp4" gives
                // "a.mp4". With no slash, lastIndexOf returns -1 and the whole string is kept.
                activity.mPlayer.getToolbar().setTitle(uri.substring(uri.lastIndexOf("/") + 1));
            }
        }
    }

    @Override
    public void onError(ZoomableVideoPlayer player, Exception e) {
        // No-op
    }

    @Override
    public void onPlayStateChanged(ZoomableVideoPlayer player, boolean isPlaying) {
        // No-op
    }

    @Override
    public void onStart(ZoomableVideoPlayer player) {
        Log.i("yes", "Started");
    }

    @Override
    public void onPrepared(ZoomableVideoPlayer zoomableVideoPlayer) {

    }

    @Override
    public void onPause(ZoomableVideoPlayer zoomableVideoPlayer) {

    }

    @Override
    public void onStop(ZoomableVideoPlayer zoomableVideoPlayer) {

    }
}
