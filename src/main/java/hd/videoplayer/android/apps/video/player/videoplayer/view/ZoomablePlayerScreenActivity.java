/*
 * Runs a full-screen video player for one file, picked from an optional playlist passed in intent
 * extras. onCreate reads the path and the list, looks up the path's index, lets saved state
 * replace that index and the playback time, then configures the player view. It also gives this
 * activity to a listener object for each button, for the toolbar and for playback completion.
 * onSaveInstanceState writes the two values that onCreate restores, and one Handler times the
 * hiding of controls and system UI through three Runnables.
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

import app.player.listeners.DelayHideTouchListener;
import app.player.listeners.AutoAdvanceListener;
import app.player.listeners.ControlsToggleListener;
import app.player.listeners.PlayPauseClickListener;
import app.player.listeners.HideSystemUiTask;
import app.player.listeners.NavigationClickListener;
import app.player.listeners.PreviousVideoListener;
import app.player.listeners.NextVideoClickListener;
import app.player.listeners.ScheduleHideTask;
import app.player.listeners.ShowActionBarTask;
import app.player.listeners.ScreenshotClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class ZoomablePlayerScreenActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Static entry that forwards to saveScreenshot on the given activity, so an object holding
     * only that reference can start a capture; a null argument throws NullPointerException.
     */
    public static void captureScreenshot(ZoomablePlayerScreenActivity zoomablePlayerScreenActivity) {
        zoomablePlayerScreenActivity.saveScreenshot();
    }

    public ArrayList<String> mPlayList;
    public int completionCount = 0;
    public String name;
    /**
     * Index of the playing path within mPlayList; it stays 0 when the path is not listed, even if
     * the list is empty.
     */
    public int position = 0;

    public FrameLayout framelayout;
    /**
     * The no-argument Handler binds to the main thread that constructs the activity, so every
     * Runnable posted through it runs on the UI thread.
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
     * Each Runnable is created once per instance, so removeCallbacks can find and cancel the exact
     * object that was posted.
     */
    public final Runnable systemUiHideRunnable = new HideSystemUiTask(this);
    public final Runnable controlsHideRunnable = new ScheduleHideTask(this);
    public final Runnable showActionBarRunnable = new ShowActionBarTask(this);
    public boolean landscape = true;

    public ZoomablePlayerScreenActivity() {
        new DelayHideTouchListener(this);
    }


    /**
     * Any pending hide is removed before posting, so only the latest call counts: calls at 0 ms
     * and at 1000 ms, both with 3000, hide the controls once, at 4000 ms.
     */
    public void scheduleHide(final int hideDelayMillis) {
        handler.removeCallbacks(controlsHideRunnable);
        handler.postDelayed(controlsHideRunnable, hideDelayMillis);
    }

    public void hideSystemUi() {
        // getActionBar returns the framework bar, which an AppCompat screen may not have, so the
        // bar is hidden only when it is present.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Stable layout drawn behind the navigation bar
        mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // A pending show is cancelled so it cannot run after this hide and undo it;
        // systemUiHideRunnable itself is not removed, so each call queues another run 300 ms
        // later.
        handler.removeCallbacks(showActionBarRunnable);
        handler.postDelayed(systemUiHideRunnable, UI_ANIMATION_DELAY);

    }

    public final void saveScreenshot() {
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            // image naming and path to include sd card
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + stamp + ".jpg";

            // create bitmap screen capture
            framelayout.setDrawingCacheEnabled(true);
            // Copies the cache into a new bitmap, which stays usable after the next line disables
            // and discards the cache; a null cache makes this line throw, and the catch below
            // handles it.
            Bitmap bitmap = Bitmap.createBitmap(framelayout.getDrawingCache());
            framelayout.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }

            // Shown only when the file was written; any failure, such as having no write access to
            // external storage, ends in the catch with no message to the user.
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



        // Requires extras that hold a "path" entry: without extras b is null, and a null path
        // fails at the substring call below.
        Bundle b = getIntent().getExtras();
        String path = b.getString("path");


        if (b.getStringArrayList("list") != null) {
            mPlayList = b.getStringArrayList("list");
        } else {
            mPlayList = new ArrayList<String>();
        }


        // The first entry equal to path wins, so in [a, b, a] with path a the index is 0; no match
        // leaves the index at 0.
        for (int i = 0; i < mPlayList.size(); i++) {
            if (mPlayList.get(i).equals(path)) {
                position = i;
                break;
            }
        }

        // A recreated screen comes back to the video it showed, and plays on from its saved time.
        if (savedInstanceState != null && savedInstanceState.getInt("position") < mPlayList.size()) {
            position = savedInstanceState.getInt("position");
            path = mPlayList.get(position);
        }


        // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // path remains, so "/movies/a.mp4" becomes "a.mp4".
        name = path.substring(path.lastIndexOf("/") + 1);




        SparseArray<ZoomableVideoPlayer> array = new SparseArray<>();

        mPlayer = (ZoomableVideoPlayer) findViewById(R.id.player);
        framelayout = (FrameLayout) findViewById(R.id.actvity_main);
        if (savedInstanceState != null) {
            // Restores the time saved under "starttime" in onSaveInstanceState; getInt yields 0
            // when that key is absent.
            mPlayer.setStartPosition(savedInstanceState.getInt("starttime"));
        }
        mPlayer.setSource(Uri.fromFile(new File(path)));

        mPlayer.getToolbar().setTitle(name);



        forward = (ImageView) mPlayer.controls.findViewById(R.id.forward);
        forward.setOnClickListener(new NextVideoClickListener(this));


        playPauseButton = (ImageView) mPlayer.controls.findViewById(R.id.pre);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));


        previousButton = (ImageView) mPlayer.controls.findViewById(R.id.play);
        previousButton.setOnClickListener(new PreviousVideoListener(this));

        rotateButton = (ImageButton) mPlayer.overlay.findViewById(R.id.back);
        rotateButton.setOnClickListener(new ControlsToggleListener(this));


        mPlayer.setHideControlsOnPlay(true);
        mPlayer.setAutoPlay(true);
        mPlayer.bindWindow(getWindow());
        // The completion listener gets the path chosen above, fixed at this moment.
        mPlayer.setCallback(new AutoAdvanceListener(this, path));
        // Full sensor orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        toolbartop = (Toolbar) mPlayer.overlay.findViewById(R.id.toolbar);

        toolbarBottom = (Toolbar) mPlayer.overlay.findViewById(R.id.toolbar_bottom);

        mPlayer.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_vector);

        // Drawable.setTint exists only from API 21, so on older devices the icon keeps its own
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlayer.getToolbar().getNavigationIcon().setTint(Color.WHITE);
        }

        mPlayer.getToolbar().setNavigationOnClickListener(new NavigationClickListener(this));

        // The top toolbar keeps its layout space while hidden.
        toolbartop.setVisibility(View.INVISIBLE);

        ((ImageButton) toolbarBottom.findViewById(R.id.screenshot)).setOnClickListener(new ScreenshotClickListener(this));
    }

    @Override
    public void onPause() {
        mPlayer.pausePlayback();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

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
        // Every return to the foreground resumes playback, pairing with the pause in onPause, and
        // hides the system UI again.
        mPlayer.resumePlayback();
        hideSystemUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current playback position is stored under "starttime", and the playlist index under
        // "position", before the framework saves its own state.
        outState.putInt("starttime", mPlayer.getCurrentPosition());
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
}
