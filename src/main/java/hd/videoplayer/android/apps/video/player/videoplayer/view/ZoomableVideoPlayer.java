/*
 * A FrameLayout that plays one video at a time through a MediaPlayer it creates on the first
 * setSource and keeps until the view is detached. setSource prepares in the background, and
 * onPrepared then decides from startOnPrepared, autoPlay, userPaused and suspended whether to call
 * start. So start, pause, pausePlayback and resumePlayback work by setting these flags and touch
 * the player only when prepared is true. A single hideControlsRunnable, cancelled and re-posted,
 * fades the controls out HIDE_DELAY after playback starts. The Surface follows the TextureView and
 * is attached whenever both it and the player exist, in either order.
 */
package hd.videoplayer.android.apps.video.player.videoplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.player.listeners.PlayerEventListener;
import hd.videoplayer.android.apps.video.player.videoplayer.R;
import listeners.VideoPlayerListenerAdapter;

/**
 * Full-screen video view: a MediaPlayer drawing into a TextureView, with
 * the centre controls (next, play/pause, previous) and an overlay (top toolbar, bottom toolbar,
 * rotate button) from layout zoomable_player_controls. A tap on the video shows or hides the
 * controls. Preparing does not wait for the video surface; the surface is attached when it comes.
 */
public class ZoomableVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Milliseconds before the controls hide by themselves, both after start and after a tap shows
     * them during playback.
     */
    private static final int HIDE_DELAY = 2000;

    public View controls;
    public View overlay;
    /** The frame faded in and out with the controls; the same view as controls. */
    public View controlsFrame;

    private TextureView textureView;
    private Toolbar toolbar;
    private Surface surface;
    private MediaPlayer player;
    private Window window;
    /**
     * Starts as an adapter, and setCallback replaces null with a new one, so no callback call
     * needs a null check.
     */
    private PlayerEventListener callback = new VideoPlayerListenerAdapter();

    /**
     * True only from onPrepared until reset, setSource, onError or detach. It guards isPlaying and
     * getCurrentPosition, and it also implies that player is not null.
     */
    private boolean prepared;
    private boolean autoPlay;
    private boolean hideControlsOnPlay;
    private boolean startOnPrepared;
    /**
     * Set by pause and cleared by start; reset keeps it, so after a user pause the next video does
     * not auto-play until start is called.
     */
    private boolean userPaused;
    private boolean suspended;
    /**
     * Set by pausePlayback when it stopped a playing video, or by onPrepared when it wanted to
     * play while suspended; resumePlayback consumes it once.
     */
    private boolean wasPlaying;
    private boolean controlsShown = true;
    private int videoWidth;
    private int videoHeight;
    private int startPosition;

    /**
     * One shared instance, so removeCallbacks with it cancels any pending hide before a new one is
     * posted.
     */
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public ZoomableVideoPlayer(Context context) {
        this(context, null);
    }

    public ZoomableVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.zoomable_player_controls, this, true);
        textureView = findViewById(R.id.player_surface);
        controls = findViewById(R.id.controls);
        controlsFrame = controls;
        overlay = findViewById(R.id.overlay);
        toolbar = overlay.findViewById(R.id.toolbar);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsShown) {
                    hideControls();
                } else {
                    showControls();
                    // A tap that shows the controls during playback re-arms the hide timer.
                    // showControls has just cancelled any earlier one, so the full delay runs
                    // again.
                    if (hideControlsOnPlay && prepared && player.isPlaying()) {
                        postDelayed(hideControlsRunnable, HIDE_DELAY);
                    }
                }
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCallback(PlayerEventListener callback) {
        this.callback = callback != null ? callback : new VideoPlayerListenerAdapter();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hide) {
        this.hideControlsOnPlay = hide;
    }

    /** The window is kept awake while a video plays. */
    public void bindWindow(Window window) {
        this.window = window;
    }

    /** Loads the video and prepares it in the background; onPrepared starts it when auto-play is on. */
    public void setSource(Uri uri) {
        // The MediaPlayer is reused for later sources. setDataSource needs an idle player, so a
        // reused one must go through reset first, as the next-video listener does; otherwise the
        // exception goes to callback.onError.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnVideoSizeChangedListener(this);
        }
        prepared = false;
        try {
            player.setDataSource(getContext(), uri);
            if (surface != null) {
                player.setSurface(surface);
            }
            callback.onStop(this);
            // Returns at once; onPrepared or onError reports the result later.
            player.prepareAsync();
        } catch (Exception e) {
            // IOException, or IllegalArgument/IllegalState for a source the player cannot take.
            callback.onError(this, e);
        }
    }

    /** Where the video being prepared starts, in milliseconds, as a recreated screen saved it. */
    public void setStartPosition(int msec) {
        // Read only by onPrepared, so it must be set before preparing finishes; zero starts from
        // the beginning.
        startPosition = msec;
    }

    /** Stops the current video; a following setSource prepares the next one. */
    public void reset() {
        // Clears all per-video state but keeps userPaused, suspended, autoPlay and the surface.
        removeCallbacks(hideControlsRunnable);
        prepared = false;
        startOnPrepared = false;
        startPosition = 0;
        wasPlaying = false;
        videoWidth = 0;
        videoHeight = 0;
        if (player != null) {
            player.reset();
        }
        keepScreenOn(false);
        callback.onStop(this);
    }

    public void start() {
        userPaused = false;
        if (!prepared) {
            startOnPrepared = true;
            return;
        }
        player.start();
        keepScreenOn(true);
        callback.onStart(this);
        if (hideControlsOnPlay) {
            removeCallbacks(hideControlsRunnable);
            postDelayed(hideControlsRunnable, HIDE_DELAY);
        }
    }

    /** Continues after a user pause. */
    public void resume() {
        start();
    }

    public void pause() {
        userPaused = true;
        startOnPrepared = false;
        removeCallbacks(hideControlsRunnable);
        if (prepared && player.isPlaying()) {
            player.pause();
            keepScreenOn(false);
            callback.onPause(this);
        }
    }

    /** Screen pause: remembers whether the video was playing. */
    public void pausePlayback() {
        suspended = true;
        wasPlaying = prepared && player.isPlaying();
        if (wasPlaying) {
            player.pause();
            keepScreenOn(false);
            callback.onPause(this);
        }
    }

    /** Screen resume: plays again only what pausePlayback stopped, never a video the user paused. */
    public void resumePlayback() {
        suspended = false;
        if (wasPlaying) {
            wasPlaying = false;
            start();
        }
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void showControls() {
        removeCallbacks(hideControlsRunnable);
        controlsShown = true;
        fade(controlsFrame, true);
        fade(overlay, true);
        callback.onPlayStateChanged(this, true);
    }

    private void hideControls() {
        removeCallbacks(hideControlsRunnable);
        controlsShown = false;
        fade(controlsFrame, false);
        fade(overlay, false);
        callback.onPlayStateChanged(this, false);
    }

    private static void fade(final View view, boolean in) {
        // Cancelling drops a pending fade-out end action, because ViewPropertyAnimator runs
        // withEndAction only when the animation ends normally. Without this, a fade-in could be
        // followed by the view turning INVISIBLE.
        view.animate().cancel();
        if (in) {
            view.setVisibility(View.VISIBLE);
            // setListener(null) clears any listener left on the view's animator, and
            // translationY(0) returns the view to its laid-out position.
            view.animate().alpha(1f).translationY(0).setListener(null).start();
        } else {
            view.animate().alpha(0f).setListener(null).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.INVISIBLE);
                }
            }).start();
        }
    }

    private void keepScreenOn(boolean on) {
        if (window == null) {
            return;
        }
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // The start position is applied once and cleared, so the next source starts at zero unless
        // setStartPosition is called again.
        if (startPosition > 0) {
            player.seekTo(startPosition);
            startPosition = 0;
        }
        callback.onPrepared(this);
        // Example: with autoPlay on, if the user paused earlier and no start came, play is false;
        // a start() during preparing makes it true. While suspended, playing is left to
        // resumePlayback through wasPlaying.
        boolean play = startOnPrepared || (autoPlay && !userPaused);
        startOnPrepared = false;
        if (play) {
            if (suspended) {
                wasPlaying = true;
            } else {
                start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        keepScreenOn(false);
        showControls();
        callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        keepScreenOn(false);
        callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
        // Handled: MediaPlayer then does not also report a completion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        callback.onProgress(percent);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // The view size may still be zero before the first layout; onSizeChanged fits the video
        // again once the size is known.
        fitVideo(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo(w, h);
    }

    /** Sizes the surface to the video's aspect ratio, centred in this view. */
    private void fitVideo(int viewWidth, int viewHeight) {
        // This check also keeps the divisions below from dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int width = viewWidth;
        // Fits to width first, computing in long to avoid int overflow. Example: a 1080x1920 view
        // with a 1920x1080 video gives height 1080*1080/1920 = 607, so 1080x607. A 1920x1080 view
        // with a 1080x1920 video gives 3413, which is too tall, so height becomes 1080 and width
        // 1080*1080/1920 = 607.
        int height = (int) ((long) viewWidth * videoHeight / videoWidth);
        if (height > viewHeight) {
            height = viewHeight;
            width = (int) ((long) viewHeight * videoWidth / videoHeight);
        }
        final LayoutParams params = new LayoutParams(width, height, Gravity.CENTER);
        // Posted so the new layout params are applied after the current pass, because fitVideo
        // also runs from onSizeChanged during layout.
        post(new Runnable() {
            @Override
            public void run() {
                textureView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The surface is detached from the player before it is released, so the player stops
            // rendering into it.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Neither player screen has an onDestroy, so the player is released with the view.
        removeCallbacks(hideControlsRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        keepScreenOn(false);
    }
}
