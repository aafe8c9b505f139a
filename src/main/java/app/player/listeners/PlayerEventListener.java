/*
 * Callback contract for player events. The lifecycle callbacks receive the player itself, while
 * onProgress receives only an int, so implementers must hold any activity reference themselves.
 */
package app.player.listeners;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomableVideoPlayer;

public interface PlayerEventListener {
    void onProgress(int progress);
    void onCompletion(ZoomableVideoPlayer player);
    void onError(ZoomableVideoPlayer player, Exception e);
    void onPlayStateChanged(ZoomableVideoPlayer player, boolean isPlaying);
    void onStart(ZoomableVideoPlayer player);
    void onPrepared(ZoomableVideoPlayer zoomableVideoPlayer);
    void onPause(ZoomableVideoPlayer zoomableVideoPlayer);
    void onStop(ZoomableVideoPlayer zoomableVideoPlayer);
}
