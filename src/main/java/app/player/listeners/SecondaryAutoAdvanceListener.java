package app.player.listeners;

import android.net.Uri;
import android.util.Log;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity1;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomableVideoPlayer;

import java.io.File;

/**
 * Advances to the next playlist entry on completion, after skipping completions gated by
 * skipNextCompletion and completionCount.
 */
public class SecondaryAutoAdvanceListener implements PlayerEventListener {
    public final ZoomablePlayerScreenActivity1 activity;
    public final String videoPath;

    public SecondaryAutoAdvanceListener(ZoomablePlayerScreenActivity1 activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onProgress(int progress) {
        // No-op
    }

    @Override
    public void onCompletion(ZoomableVideoPlayer player) {
        // A set skipNextCompletion flag swallows exactly one completion and is cleared, so that
        // completion neither counts nor advances.
        if (activity.skipNextCompletion) {
            activity.skipNextCompletion = false;
        } else {
            // While completionCount is below 1, a completion only counts up; advancing begins
            // once it reaches 1.
            if (activity.completionCount < 1) {
                activity.completionCount++;
            } else {
                // Stops at the last entry, so the playlist does not wrap.
                if (activity.position < activity.mPlayList.size() - 1) {
                    activity.position++;
                    String uri = activity.mPlayList.get(activity.position).toString();
                    activity.mPlayer.reset();
                    activity.mPlayer.setSource(Uri.fromFile(new File(uri)));
                    activity.mPlayer.getToolbar().setTitle(uri.substring(uri.lastIndexOf("/") + 1));
                }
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
