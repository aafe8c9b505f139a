/*
 * Shows a full-screen video player for a file taken from intent extras, with an optional playlist
 * and a starting index that the caller supplies rather than one looked up. onCreate lets saved
 * state replace that index and the playback time, then configures the player view. It also gives
 * this activity to a listener object for each button, for the toolbar and for playback completion.
 * onSaveInstanceState stores the two values that onCreate reads back, and a shared Handler delays
 * the hiding of controls and system UI through three Runnables.
 */
package hd.videoplayer.android.apps.video.player.videoplayer.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import hd.videoplayer.android.apps.video.player.videoplayer.R;

import app.player.listeners.SecondaryAutoAdvanceListener;
import app.player.listeners.SecondaryBackClickListener;
import app.player.listeners.SecondaryScreenshotClickListener;
import app.player.listeners.SecondaryControlsToggleListener;
import app.player.listeners.SecondaryNextVideoListener;
import app.player.listeners.SecondaryPlayPauseListener;
import app.player.listeners.SecondaryPreviousVideoListener;
import app.player.listeners.SecondaryTouchListener;
import app.player.listeners.HideControlsRunnable;
import app.player.listeners.HideSystemUiRunnable;
import app.player.listeners.ShowActionBarRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class ZoomablePlayerScreenActivity1 extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Lets any object holding just the activity reference trigger saveScreenshot; passing null
     * throws NullPointerException.
     */
    public static void captureScreenshot(ZoomablePlayerScreenActivity1 zoomablePlayerScreenActivity1) {
        zoomablePlayerScreenActivity1.saveScreenshot();
    }

    public ArrayList<String> mPlayList;
    public int completionCount;
    public boolean skipNextCompletion;
    public String name;
    /**
     * Playlist index of the current video, taken from the intent or from saved state.
     */
    public int position;

    public FrameLayout framelayout;
    /**
     * Built during construction on the main thread, so it posts to that thread's looper and the
     * hide Runnables run on the UI thread.
     */
    public final Handler handler = new Handler();
    public ImageView forward;
    public ZoomableVideoPlayer mPlayer;

    public Toolbar toolbarBottom;
    public Toolbar toolbartop;


    @Override
    public void onBackPressed() {
        finish();
    }

    public ImageView previousButton;
    public ImageView playPauseButton;
    public ImageView rotateButton;
    public boolean paused = false;


    /**
     * Each is created once, so the Handler can cancel a posted Runnable by that same reference.
     */
    public final Runnable systemUiHideRunnable = new HideSystemUiRunnable(this);
    public final Runnable controlsHideRunnable = new HideControlsRunnable(this);
    public final Runnable showActionBarRunnable = new ShowActionBarRunnable(this);
    public boolean landscape = true;


    /**
     * Removing the pending hide before posting restarts the countdown: a call with 3000 at 0 ms
     * followed by one with 3000 at 500 ms hides the controls once, at 3500 ms.
     */
    public void scheduleHide(final int hideDelayMillis) {
        handler.removeCallbacks(controlsHideRunnable);
        handler.postDelayed(controlsHideRunnable, hideDelayMillis);
    }

    public void hideSystemUi() {
        // The framework action bar may be absent in an AppCompat activity, hence the null check.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Stable layout drawn behind the navigation bar
        mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Cancelling a pending show keeps it from undoing this hide; the hide is queued 300 ms
        // later without removing one already queued.
        handler.removeCallbacks(showActionBarRunnable);
        handler.postDelayed(systemUiHideRunnable, UI_ANIMATION_DELAY);

    }

    /**
     * Fields are set here rather than at declaration; position and completionCount start at 0,
     * and both flags start true.
     */
    public ZoomablePlayerScreenActivity1() {
        new SecondaryTouchListener(this);
        this.position = 0;
        this.completionCount = 0;
        this.skipNextCompletion = true;
        this.landscape = true;
    }

    public final void saveScreenshot() {
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            // image naming and path to include sd card
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + stamp + ".jpg";

            // create bitmap screen capture
            framelayout.setDrawingCacheEnabled(true);
            // A new bitmap copied from the cache survives the cache being disabled on the next
            // line; if the cache is null this line throws and the catch below absorbs it.
            Bitmap bitmap = Bitmap.createBitmap(framelayout.getDrawingCache());
            framelayout.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            // The stream is closed on every way out of this block, including a failed compress.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }

            // Reached only after a successful write; failures, such as having no write access to
            // external storage, end silently in the catch.
            Toast.makeText(this, "Saved..", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
        }
    }

    private static final long UI_ANIMATION_DELAY = 300;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomable_player);



        // Extras and their "path" entry are required here: without extras b is null, and a null
        // path fails at the substring call below.
        Bundle b = getIntent().getExtras();
        String path = b.getString("path");


        if (b.getStringArrayList("list") != null) {
            mPlayList = b.getStringArrayList("list");
        } else {
            mPlayList = new ArrayList<String>();
        }


        // The index is taken as given and defaults to 0; the video played is still the "path"
        // extra, so callers must pass an index that matches that path.
        position = getIntent().getIntExtra("position", 0);

        // A recreated screen comes back to the video it showed, and plays on from its saved time.
        if (savedInstanceState != null && savedInstanceState.getInt("position") < mPlayList.size()) {
            position = savedInstanceState.getInt("position");
            path = mPlayList.get(position);
        }


        // The title is everything after the last slash, or the whole path when there is no slash
        // (lastIndexOf gives -1), so "/dir/clip.mp4" yields "clip.mp4".
        name = path.substring(path.lastIndexOf("/") + 1);



        SparseArray<ZoomableVideoPlayer> array = new SparseArray<>();

        mPlayer = (ZoomableVideoPlayer) findViewById(R.id.player);
        framelayout = (FrameLayout) findViewById(R.id.actvity_main);
        if (savedInstanceState != null) {
            // Restores the time stored under "starttime"; getInt gives 0 if the key is missing.
            mPlayer.setStartPosition(savedInstanceState.getInt("starttime"));
        }
        mPlayer.setSource(Uri.fromFile(new File(path)));

        mPlayer.getToolbar().setTitle(name);



        forward = (ImageView) mPlayer.controls.findViewById(R.id.forward);
        forward.setOnClickListener(new SecondaryNextVideoListener(this));


        playPauseButton = (ImageView) mPlayer.controls.findViewById(R.id.pre);
        playPauseButton.setOnClickListener(new SecondaryPlayPauseListener(this));


        previousButton = (ImageView) mPlayer.controls.findViewById(R.id.play);
        previousButton.setOnClickListener(new SecondaryPreviousVideoListener(this));

        rotateButton = (ImageButton) mPlayer.overlay.findViewById(R.id.back);
        rotateButton.setOnClickListener(new SecondaryControlsToggleListener(this));


        mPlayer.setHideControlsOnPlay(true);
        mPlayer.setAutoPlay(true);
        mPlayer.bindWindow(getWindow());
        // The completion listener is given the path resolved above, captured once.
        mPlayer.setCallback(new SecondaryAutoAdvanceListener(this, path));
        // Full sensor orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        toolbartop = (Toolbar) mPlayer.overlay.findViewById(R.id.toolbar);

        toolbarBottom = (Toolbar) mPlayer.overlay.findViewById(R.id.toolbar_bottom);

        mPlayer.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_vector);

        // setTint is available on Drawable only from API 21, so earlier versions skip the tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlayer.getToolbar().getNavigationIcon().setTint(Color.WHITE);
        }

        mPlayer.getToolbar().setNavigationOnClickListener(new SecondaryBackClickListener(this));

        // The toolbar is hidden but still occupies layout space.
        toolbartop.setVisibility(View.INVISIBLE);

        ((ImageButton) toolbarBottom.findViewById(R.id.screenshot)).setOnClickListener(new SecondaryScreenshotClickListener(this));
    }

    @Override
    public void onPause() {
        mPlayer.pausePlayback();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The controls hide 100 ms after creation completes.
        scheduleHide(100);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming pairs with the pause in onPause, and the system UI is hidden again on every
        // return to the foreground.
        mPlayer.resumePlayback();
        hideSystemUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Playback position goes into "starttime", and the playlist index into "position", ahead of
        // the framework's state.
        outState.putInt("starttime", mPlayer.getCurrentPosition());
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
}
