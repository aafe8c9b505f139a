/*
 * Implements PlayerEventListener with every callback left empty and all arguments ignored, so a
 * subclass can override just the player events it cares about.
 */
package listeners;

import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomableVideoPlayer;

import app.player.listeners.PlayerEventListener;

public class VideoPlayerListenerAdapter implements PlayerEventListener {
  @Override
  public void onStart(ZoomableVideoPlayer player) {
    //ignore
  }

  /**
   * Unlike the other callbacks, this one receives only the progress value and no player.
   */
  @Override
  public void onProgress(int progress) {
    //ignore
  }

  @Override
  public void onPrepared(ZoomableVideoPlayer player) {
    //ignore
  }

  @Override
  public void onPlayStateChanged(ZoomableVideoPlayer player, boolean isVisible) {
    //ignore
  }

  @Override
  public void onPause(ZoomableVideoPlayer player) {
    //ignore
  }

  @Override
  public void onError(ZoomableVideoPlayer player, Exception e) {
    //ignore
  }

  @Override
  public void onCompletion(ZoomableVideoPlayer player) {
    //ignore
  }

  @Override
  public void onStop(ZoomableVideoPlayer player) {
    //ignore
  }
}
