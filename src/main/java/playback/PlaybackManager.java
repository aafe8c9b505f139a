/*
 * Wraps one lazily created MediaPlayer in a process-wide singleton so the audio player dialog
 * always drives the same playback. A caller sets the track with setDataSource, attaches views,
 * then calls prepare. onPrepared starts playback, sizes the seek bar to the duration, and starts a
 * 250 ms main-thread loop that moves the bar. The prepared flag guards the calls MediaPlayer
 * allows only after preparation. The loop is cancelled on each track change, pause, stop,
 * completion and release. showState mirrors isPlaying onto the thumb icon and the background's
 * selected state.
 */
package playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import hd.videoplayer.android.apps.video.player.R;

/**
 * One shared MediaPlayer for the audio player dialog. The dialog hands over the track and its views:
 * the seek bar follows the playback and seeks when dragged, the thumb view plays and pauses.
 */
public class PlaybackManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static PlaybackManager instance;

    private MediaPlayer player;
    /**
     * True from onPrepared until the next reset, stop or release. MediaPlayer rejects start,
     * seekTo and getCurrentPosition before preparation.
     */
    private boolean prepared;
    private ImageView backgroundView;
    private ImageView thumbnailView;
    private SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself until removeCallbacks cancels it. It reads the position only while
     * prepared.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && seekBar != null) seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(this, 250);
        }
    };

    public static PlaybackManager getInstance() {
        if (instance == null) instance = new PlaybackManager();
        return instance;
    }

    /**
     * A new track reuses the player: reset returns it to the idle state where setDataSource is
     * allowed. The loop is cancelled first so it cannot read the old track. A failing
     * setDataSource is only logged, and the later prepareAsync then throws IllegalStateException,
     * which prepare also logs.
     */
    public void setDataSource(Context context, Uri uri) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        } else {
            handler.removeCallbacks(progressUpdate);
            player.reset();
        }
        prepared = false;
        try {
            player.setDataSource(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundView(ImageView view) {
        backgroundView = view;
        showState();
    }

    public void setThumbnailView(ImageView view) {
        thumbnailView = view;
        // Taking the click listener makes the thumb the play/pause button.
        if (view != null) view.setOnClickListener(this);
        showState();
    }

    public void setSeekBar(SeekBar bar) {
        seekBar = bar;
        if (bar != null) bar.setOnSeekBarChangeListener(this);
    }

    /**
     * Preparation is asynchronous, and playback begins in onPrepared, not here.
     */
    public void prepare() {
        if (player == null) return;
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /**
     * Keeps the player object. It must be reset through setDataSource and prepared again before it
     * can play.
     */
    public void stop() {
        handler.removeCallbacks(progressUpdate);
        if (player != null && prepared) player.stop();
        prepared = false;
        showState();
    }

    /**
     * Also drops the views so the singleton holds none from a closed dialog. The next
     * setDataSource creates a fresh player.
     */
    public void release() {
        handler.removeCallbacks(progressUpdate);
        if (player != null) player.release();
        player = null;
        prepared = false;
        backgroundView = null;
        thumbnailView = null;
        seekBar = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        if (seekBar != null) {
            // The bar counts milliseconds: a 60 s track gives max 60000, matching
            // getCurrentPosition one to one.
            seekBar.setMax(mp.getDuration());
            seekBar.setProgress(0);
        }
        handler.post(progressUpdate);
        showState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end the loop stops and the bar returns to 0. isPlaying is now false, so the thumb
        // shows play.
        handler.removeCallbacks(progressUpdate);
        if (seekBar != null) seekBar.setProgress(0);
        showState();
    }

    /** The thumb view plays and pauses. */
    @Override
    public void onClick(View v) {
        // Taps before preparation are ignored.
        if (player == null || !prepared) return;
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressUpdate);
        } else {
            player.start();
            handler.post(progressUpdate);
        }
        showState();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user changes seek. The loop's own setProgress calls arrive with fromUser false, so
        // they cause no seek back.
        if (fromUser && player != null && prepared) player.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    private void showState() {
        boolean playing = isPlaying();
        if (thumbnailView != null) thumbnailView.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        if (backgroundView != null) backgroundView.setSelected(playing);
    }
}
