/*
 * Lists every folder that holds videos known to the device's media index, as a list or grid, and
 * lets the user search, select, rename, move and delete those folders. A cursor loader queries the
 * video index, and onLoadFinished groups its rows by parent folder into two shared lists:
 * allFolders, which keeps every folder, and displayedFolders, which holds what the adapter shows
 * and what filtering, selection and the background tasks read. The adapter reads these activity
 * fields on each bind, so replacing a list and calling notifyDataSetChanged is enough to refresh
 * the screen. Storage permission is checked on resume, and the loader starts only once it is
 * granted. Back presses leave selection first, then clear the search, and only then go through the
 * rate-dialog and interstitial-ad logic.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import actions.WhatsappOpenClickListener;
import actions.VideosOverflowClickListener;
import actions.VideosMediaScanCallback;
import actions.VideosSearchTextWatcher;
import actions.PermissionSnackbarListener;
import actions.VideosScanCompletedListener;
import actions.VideosFolderDialogCallback;
import actions.VideosDeleteDialogCallback;
import actions.VideoFolderClickListener;
import actions.VideosFolderLongClickListener;
import actions.VideoFolderScanTask;
import actions.VideosRefreshRunnable;
import actions.VideoRenameDialogListener;
import actions.VideosAdListener;
import actions.VideosSettingsClickListener;

import ads.AdManager;
import files.FileHelper;

import app.filemanager.dialogs.ChoiceDialog;
import app.filemanager.dialogs.RateDialog;
import app.filemanager.dialogs.CreateFolderDialog;
import app.filemanager.dialogs.RenameFileDialog;

import app.media.SpacingDecoration;
import app.media.MediaScanQueue;

import model.AudioItem;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is also its own loader callback, bottom-navigation listener and click listener for
 * the toolbar buttons, so those events all come back to methods in this class.
 */
public class VideosActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Each entry is a shared AudioItem per folder. filter() rebuilds this list from allFolders,
     * and selection flags live on the items themselves, so a folder keeps its flag while it is
     * hidden by a search.
     */
    public ArrayList<AudioItem> displayedFolders = new ArrayList<>();
    public File storageRoot;
    public EditText searchInput;
    public int textColor = Color.BLACK;
    public VideoFolderAdapter adapter;
    /**
     * uniqueAttempts and suffixIndex are instance fields and are never reset in this class, so
     * getUniqueFile keeps counting up across calls for the life of the activity.
     */
    public int uniqueAttempts = 0;
    public int suffixIndex = 0;
    /**
     * Full set of folders from the last load; filter() only reads it, and onLoadFinished replaces
     * it together with displayedFolders.
     */
    public ArrayList<AudioItem> allFolders = new ArrayList<>();
    public TextView titleText;
    public ImageView layoutToggleButton;
    /**
     * Read by onCreateViewHolder when each holder is made, so changing it alone does not change
     * rows already created; the code builds a new adapter whenever it switches modes.
     */
    public boolean isListMode = true;
    public RelativeLayout searchContainer;
    public SharedPreferences prefs;
    public ImageView searchIcon;
    public ImageView selectButton;
    public ImageView cancelButton;
    public ImageView deleteButton;
    public ImageView moveButton;
    public ImageView renameButton;
    public ImageView filterButton;
    public LottieAnimationView animationView;
    public RecyclerView videoList;
    /**
     * Created near the end of onCreate. copyAssets enqueues into it, so copyAssets must not run
     * before onCreate has finished.
     */
    public MediaScanQueue mediaScanner;
    public BottomNavigationView bottomNavigation;
    public Intent dateIntent;
    public Intent audioIntent;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Copies the asset whose name matches assetName, ignoring case, into folderName under external
     * storage, then queues the copied file for a media scan. Every asset is compared, so more than
     * one match would mean more than one copy.
     */
    public final void copyAssets(Activity activity, String assetName, String folderName) {
        AssetManager assets = activity.getAssets();
        String[] assetFiles;
        try {
            // Lists only the root of the assets tree, so an asset inside a subfolder is never
            // matched.
            assetFiles = assets.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
            assetFiles = null;
        }

        for (String fileName : assetFiles) {
            if (assetName.equalsIgnoreCase(fileName)) {
                File outFile = null;
                try {
                    InputStream in = assets.open(fileName);
                    // The target directory is the external storage root plus folderName, with a
                    // trailing slash, and the asset keeps its own file name inside it.
                    String dirPath = new StringBuilder()
                            .append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/")
                            .append(folderName).append("/").toString();
                    File dir = new File(dirPath);
                    // mkdirs creates any missing parents. An existing file is simply overwritten
                    // by the FileOutputStream below.
                    if (!dir.exists()) {
                        dir.mkdirs();
                        dir.mkdir();
                    }
                    outFile = new File(dirPath, fileName);
                    FileOutputStream out = new FileOutputStream(outFile);
                    // Copies in 1 KB chunks until read returns -1 at end of stream. Only the byte
                    // count actually read is written, so the last partial chunk is not padded.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = in.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + fileName, e);
                }

                // The scan is queued only when the output file exists. If the copy failed before
                // outFile was assigned, the exception that follows is caught by the outer catch.
                try {
                    if (outFile.exists()) {
                        try {
                            mediaScanner.enqueue(outFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a file that does not exist yet by appending a numbered suffix to the name.
     */
    public final File getUniqueFile(File file) {
        // Counts this call before checking existence. If the file does not exist it is returned
        // unchanged, and nothing else happens.
        uniqueAttempts++;
        if (file.exists()) {
            // With no dot, lastIndexOf returns -1, so the extension becomes the whole name. It is
            // then dropped below because dotIndex is negative.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String name = file.getName();
            int dotIndex = file.getName().lastIndexOf(".");
            int i = 0;
            if (dotIndex >= 0) {
                name = file.getName().substring(0, dotIndex);
            }
            String suffix = "";
            // Every pass writes the same value, so after the loop suffix is just "(" + suffixIndex
            // + ")", whatever uniqueAttempts is.
            for (; i < uniqueAttempts; i++) {
                suffix = new StringBuilder().append("(").append(suffixIndex).append(")").toString();
            }
            // Example: clip.mp4 exists and suffixIndex is 0. The candidate is clip(0).mp4 and
            // suffixIndex becomes 1. If clip(0).mp4 also exists, the next round starts from
            // clip.mp4 again and tries clip(1).mp4.
            suffixIndex++;
            File candidate = new File(new StringBuilder().append(file.getParent()).append("/").append(name)
                    .append(suffix).append(dotIndex >= 0 ? "." + extension : "").toString());
            // Stripping the suffix sends the recursion back to the base name, so the next attempt
            // gets a fresh number rather than a stacked one such as clip(0)(1).mp4.
            if (candidate.exists()) {
                String strippedPath = candidate.getAbsolutePath().replace(suffix, "");
                candidate = new File(strippedPath);
            }
            // Recursion stops at the first candidate that does not exist. Each level adds one to
            // both counters.
            file = getUniqueFile(candidate);
        }
        return file;
    }

    /**
     * Simple RecyclerView adapter for video folders with grid/list modes,
     * selection support, and filtering capability.
     */
    public class VideoFolderAdapter extends RecyclerView.Adapter {

        /**
         * True while check marks are shown instead of play icons. clearSelection turns it off, and
         * this class has no code path that turns it on.
         */
        public boolean selectionMode = false;
        public VideosActivity activity = VideosActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // The layout is chosen when the holder is created, not when it is bound. That is why
            // the mode toggle installs a new adapter instead of only calling notifyDataSetChanged.
            if (isListMode) {
                viewHolder = new VideoFolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_list, parent, false));
            } else {
                viewHolder = new VideoFolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_grid, parent, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoFolderViewHolder viewHolder = (VideoFolderViewHolder) holder;
            // The thumbnail is the video path stored when the folder was first found. With the
            // loader sorted newest first, that is the folder's most recent video by date taken.
            Glide.with(getApplicationContext()).load(displayedFolders.get(position).thumbnailPath).into(viewHolder.thumbnail);

            // Only the last path segment is shown, so two folders with the same name in different
            // places look alike here.
            File folder = new File(displayedFolders.get(position).folderPath);
            viewHolder.nameText.setText(folder.getName());
            viewHolder.countText.setText(new StringBuilder().append(displayedFolders.get(position).count).append(" Videos").toString());
            viewHolder.playIcon.setVisibility(View.VISIBLE);

            // In selection mode the check icon shows the item's own selected flag. Outside
            // selection mode it is hidden.
            if (selectionMode) {
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.checkIcon.setImageResource(displayedFolders.get(position).selected ? R.drawable.ic_check_circle : R.drawable.ic_uncheck);
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }

            // New listeners are attached on every bind, each carrying this adapter and the current
            // position or holder.
            viewHolder.itemView.setOnClickListener(new VideoFolderClickListener(this, position));
            viewHolder.itemView.setOnLongClickListener(new VideosFolderLongClickListener(this, viewHolder));
        }

        @Override
        public int getItemCount() {
            return displayedFolders.size();
        }

        /**
         * Filter folders by query.
         */
        public void filter(String query) {
            // Matching is a case-insensitive substring test on each item's name, using the default
            // locale on both sides. For example, "mov" matches a folder named "Movies".
            query = query.toLowerCase(Locale.getDefault());

            // Clears the shared list in place, which is the same list the adapter and the delete
            // task read.
            displayedFolders.clear();

            // An empty query restores every folder in its loaded order.
            if (query.length() == 0) {
                displayedFolders.addAll(allFolders);
            } else {
                for (int i = 0; i < allFolders.size(); i++) {
                    if (allFolders.get(i).name.toLowerCase(Locale.getDefault()).contains(query)) {
                        displayedFolders.add(allFolders.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        public int getSelectedCount() {
            int count = 0;
            for (int i = 0; i < displayedFolders.size(); i++) {
                // Null entries are skipped and do not count.
                if (displayedFolders.get(i) != null && displayedFolders.get(i).selected) {
                    count++;
                }
            }
            return count;
        }

        public void clearSelection() {
            selectionMode = false;
            // Only entries currently in displayedFolders are reset. A folder hidden by a search
            // keeps its selected flag.
            for (int i = 0; i < displayedFolders.size(); i++) {
                try {
                    if (displayedFolders.get(i) != null) {
                        try {
                            displayedFolders.get(i).selected = false;
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds the views of one row or grid cell. Both layouts must provide the same five ids.
         */
        public class VideoFolderViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView playIcon;
            public ImageView checkIcon;
            public TextView nameText;
            public TextView countText;

            public VideoFolderViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                playIcon = (ImageView) itemView.findViewById(R.id.play);
                checkIcon = (ImageView) itemView.findViewById(R.id.check);
                nameText = (TextView) itemView.findViewById(R.id.folder_name);
                // The count line uses the view with id site.
                countText = (TextView) itemView.findViewById(R.id.site);
                // Until onCreate reads R.color.text, textColor keeps its default, opaque black.
                nameText.setTextColor(textColor);
                countText.setTextColor(textColor);
            }
        }
    }

    /**
     * AsyncTask to move files/folders to a new location.
     */
    @SuppressLint("StaticFieldLeak")
    public class MoveFileTask extends AsyncTask<String, Void, String> {
        /**
         * Moves one file or folder to a sibling path named by targetName: it copies to the target,
         * deletes the source, then schedules a folder scan on the main thread.
         */
        public List<String> resultPaths;
        public List<String> collectedPaths;
        public String sourcePath;
        public File sourceFile;
        public String targetName;
        public VideosActivity activity = VideosActivity.this;

        public MoveFileTask(Context context, String sourcePath, File sourceFile, String targetName) {
            resultPaths = new ArrayList<>();
            collectedPaths = new ArrayList<>();
            this.sourcePath = sourcePath;
            this.sourceFile = sourceFile;
            this.targetName = targetName;
        }

        /**
         * Walks the tree depth first and records each child before its parent directory, so the
         * deepest paths come first and the starting folder comes last.
         */
        public void collectPaths(File directory) {
            if (directory.isDirectory()) {
                File[] children = directory.listFiles();
                // listFiles returns null for a directory that cannot be read. The exception that
                // would follow is swallowed by the caller's empty catch.
                for (File child : children) {
                    collectPaths(child);
                }
            }
            collectedPaths.add(directory.getAbsolutePath());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clears collectedPaths before each run, so paths from an earlier execution of the
            // same task object are not carried into this one.
            collectedPaths.clear();
        }

        @Override
        public String doInBackground(String... strings) {

            File sourceDir = new File(sourcePath);
            // Everything before the last "/". For /storage/emulated/0/Movies/Trip this gives
            // /storage/emulated/0/Movies.
            String parentPath = sourceDir.getAbsolutePath().substring(0, sourceDir.getAbsolutePath().lastIndexOf("/"));
            // sourcePath decides the parent folder, while sourceFile decides what is copied,
            // checked and deleted. Callers are expected to pass the same location for both.
            File targetDir = new File("/", targetName);

            try
            {
                // Path collection is best effort. Any failure is ignored and the move goes on.
                if (sourceFile.isDirectory())
                {
                    collectPaths(sourceFile);
                }
            } catch (Exception e)
            {
            }

            // Runs only when the source path contains the storage root path and the new name is not
            // the folder's own (a copy onto itself would empty its files before the delete). The
            // source is deleted only once the copy succeeded.
            // targetName is taken from "/", as a relative path is on Android. So targetName
            // "Holidays" gives ".../Movies/Holidays", a sibling of the source.
            File target = new File(parentPath + targetDir.getAbsolutePath());
            if (sourceFile.getAbsolutePath().contains(storageRoot.getAbsolutePath()) && !target.getAbsolutePath().equalsIgnoreCase(sourceFile.getAbsolutePath()))
            {

                try
                {
                    FileHelper.copy(sourceFile, target);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    return null;
                }

                try
                {
                    FileHelper.delete(sourceFile);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so this Handler posts to the main looper. The
            // scan task starts one second later and receives this task object.
            new Handler().postDelayed(new VideoFolderScanTask(this), 1000L);
        }
    }

    /**
     * AsyncTask to delete files on background thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteFilesTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the path of each file whose delete returned true. The refresh runnable is given
         * this task and can read the list from it.
         */
        public ArrayList<String> deletedPaths = new ArrayList<>();
        public VideosActivity activity = VideosActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            try
            {
                ArrayList<String> filePaths = new ArrayList<>();
                // This reads the shared displayedFolders from the background thread, so only
                // folders visible under the current search are acted on.
                for (int i = 0; i < displayedFolders.size(); i++) {
                    if (displayedFolders.get(i).selected) {
                        File folder = new File(displayedFolders.get(i).folderPath);
                        // Folders outside the external storage root are skipped. The same prefix
                        // test is applied again to each file before it is deleted.
                        if (folder.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                            File[] files = folder.listFiles();
                            try
                            {
                                for (File f : files) {
                                    // Files ending in .png, .jpeg, .jpg or .gif, in any case, are
                                    // kept. Only direct children of the folder are gathered, and
                                    // subfolders are not walked.
                                    if (!f.getAbsolutePath().toLowerCase().endsWith(".png") && !f.getAbsolutePath().toLowerCase().endsWith(".jpeg") && !f.getAbsolutePath().toLowerCase().endsWith(".jpg") && !f.getAbsolutePath().toLowerCase().endsWith(".gif")) {
                                        filePaths.add(f.getAbsolutePath());
                                    }
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // File.delete removes only files and empty directories, so a child folder with
                // contents stays in place and is not recorded.
                for (int i = 0; i < filePaths.size(); i++) {
                    File f = new File(filePaths.get(i));
                    if (filePaths.get(i).startsWith(storageRoot.getAbsolutePath())) {
                        if (f.delete()) {
                            this.deletedPaths.add(f.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The refresh runs one second after the deletions, on the main thread.
            new Handler().postDelayed(new VideosRefreshRunnable(this), 1000L);
        }
    }

    @Override
    public void onBackPressed() {

        // The first back press while selecting, or while the cancel button is showing, only ends
        // selection. It does the same steps as the cancel button.
        if (cancelButton.getVisibility() == View.VISIBLE || adapter.selectionMode)
        {

            setSelectionMode(false);

            adapter.clearSelection();

            adapter.selectionMode = false;

            adapter.notifyDataSetChanged();

        } else if (!searchInput.getText().toString().equalsIgnoreCase(""))
        {
            // The second case clears a non-empty search. The text watcher attached in onCreate
            // then sees the change.
            searchInput.setText("");
        } else
        {

            // The stored count decides between two paths: below rewardedFrequency it counts the
            // press and goes to the rate prompt, otherwise an interstitial may be shown.
            MyApplication.rewardedLevel = MyApplication.getAppScreenCount(this);

            if (MyApplication.rewardedLevel < MyApplication.rewardedFrequency)
            {


                // The count goes up only on this path. Example: with frequency 3 and a stored 1,
                // this press stores 2 and shows the rate dialog or leaves.
                MyApplication.setAppScreenCount(this, MyApplication.rewardedLevel + 1);
                try
                {

                    // While the rate_dialog preference is false, a back press shows the rate
                    // dialog and does not leave the screen. Once it is true, the press falls
                    // through to default back handling.
                    if (!prefs.getBoolean("rate_dialog", false))
                    {
                        try
                        {
                            RateDialog dialog = new RateDialog();
                            dialog.show(getFragmentManager(), "");
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } else
                    {

                        // Hands the press to the dispatcher, which does the default back handling
                        // instead of running this method's branches again.
                        getOnBackPressedDispatcher().onBackPressed();

                    }
                } catch (Exception e)
                {

                    e.printStackTrace();
                }
            } else
            {

                if (MyApplication.showRewarded)
                {
                    InterstitialAd interstitialAd = AdManager.interstitialAd;
                    // A loaded ad is shown, and the listener built from this activity takes over
                    // what happens next. Otherwise a new ad is requested and the rate prompt logic
                    // runs instead.
                    if (null != interstitialAd && interstitialAd.isAdLoaded())
                    {

                        interstitialAd.setAdListener(new VideosAdListener(this));
                        interstitialAd.show();

                    } else
                    {

                        // Starts loading so an ad can be ready for a later back press. This press
                        // does not wait for it.
                        AdManager.loadInterstitial(this);
                        try
                        {

                            if (!prefs.getBoolean("rate_dialog", false))
                            {

                                try
                                {
                                    RateDialog dialog = new RateDialog();
                                    dialog.show(getFragmentManager(), "");
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            } else
                            {

                                getOnBackPressedDispatcher().onBackPressed();

                            }
                        } catch (Exception e)
                        {

                            e.printStackTrace();
                        }
                    }
                } else
                {
                    try
                    {

                        if (!prefs.getBoolean("rate_dialog", false))
                        {
                            try
                            {
                                RateDialog dialog = new RateDialog();
                                dialog.show(getFragmentManager(), "");
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        } else
                        {

                            getOnBackPressedDispatcher().onBackPressed();

                        }
                    } catch (Exception e)
                    {

                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The night mode is set before super.onCreate so the theme it picks applies when this
        // activity is created.
        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        this.storageRoot = Environment.getExternalStorageDirectory();
        MyApplication.gridCount = MyApplication.getGridCount(this);
        // mainGridCount holds the value from getMainGridCount and is used as the grid's span count
        // wherever grid mode is set up.
        MyApplication.mainGridCount = MyApplication.getMainGridCount(this);

        // Read before any adapter exists, so every view holder made later gets this color, not the
        // default black.
        this.textColor = getResources().getColor(R.color.text);
        this.isListMode = MyApplication.getViewType(VideosActivity.this);
        this.videoList = (RecyclerView) findViewById(R.id.video_list);
        GridLayoutManager layoutManager;
        if (this.isListMode) {
            // List mode is a one-column grid. Grid mode uses the stored span count.
            layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        } else {

            layoutManager = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
        }

        this.videoList.setLayoutManager(layoutManager);
        // Spacing between items, set once here. onResume and the mode toggle replace the layout
        // manager but keep this decoration.
        this.videoList.addItemDecoration(new SpacingDecoration(6));
        this.adapter = new VideoFolderAdapter();
        this.videoList.setAdapter(this.adapter);

        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.titleText.setText("Gallery");
        // The file is named after this activity class.
        this.prefs = getPreferences(MODE_PRIVATE);
        this.searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        this.searchIcon = (ImageView) findViewById(R.id.search);
        this.selectButton = (ImageView) findViewById(R.id.select);
        this.cancelButton = (ImageView) findViewById(R.id.cancel);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.deleteButton = (ImageView) findViewById(R.id.delete);
        this.layoutToggleButton = (ImageView) findViewById(R.id.layout);
        this.filterButton = (ImageView) findViewById(R.id.filter);
        this.searchInput = (EditText) findViewById(R.id.search_input);
        this.moveButton = (ImageView) findViewById(R.id.move);
        this.renameButton = (ImageView) findViewById(R.id.rename);

        this.animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        this.dateIntent = new Intent(getApplicationContext(), DateActivity.class);
        this.audioIntent = new Intent(getApplicationContext(), AudioActivity.class);

        // Runs before the navigation listener is attached below, so marking the Videos tab here
        // does not call onNavigationItemSelected.
        bottomNavigation.setSelectedItemId(R.id.action_videos);

        // A native ad already loaded is shown at once. Otherwise one is requested.
        NativeAdBase nativeAd = AdManager.nativeAd;
        if (null != nativeAd && nativeAd.isAdLoaded())
        {
            AdManager.showNativeAd(this);
        } else
        {
            AdManager.loadNativeAd(this);
        }

        this.findViewById(R.id.settings).setOnClickListener(new VideosSettingsClickListener(this));

        this.animationView.setOnClickListener(new WhatsappOpenClickListener(this));

        this.findViewById(R.id.filter).setOnClickListener(new VideosOverflowClickListener(this));

        // Scan results come back through a callback built from this activity.
        this.mediaScanner = new MediaScanQueue(this, new VideosMediaScanCallback(this));

        this.selectButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.layoutToggleButton.setOnClickListener(this);
        this.moveButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);

        this.searchInput.addTextChangedListener(new VideosSearchTextWatcher(this));
        // After this point, any change to the selected tab, including the one in onResume, goes
        // through onNavigationItemSelected.
        this.bottomNavigation.setOnNavigationItemSelectedListener(this);

        // The toggle icon shows the current mode: ic_list for list, ic_grid for grid.
        if (this.isListMode) {
            this.layoutToggleButton.setImageResource(R.drawable.ic_list);
        } else {
            this.layoutToggleButton.setImageResource(R.drawable.ic_grid);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try
        {

            // With the listener attached, this calls onNavigationItemSelected, which has no case
            // for action_videos and so just returns true.
            this.bottomNavigation.setSelectedItemId(R.id.action_videos);

        } catch (Exception exc) {
            exc.printStackTrace();
        }


        // The loader starts only with storage permission. Without it, the request result comes
        // back to onRequestPermissionsResult under code 1100.
        if (hasStoragePermission()) {

            try
            {

                // Reads the stored view type again on each resume, so a change made on another
                // screen is picked up here.
                this.isListMode = MyApplication.getViewType(this);
                GridLayoutManager layoutManager;
                if (this.isListMode) {
                    layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    this.videoList.setLayoutManager(layoutManager);
                } else {
                    layoutManager = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
                    this.videoList.setLayoutManager(layoutManager);
                }

                // A new adapter is needed so holders are inflated for the mode just read.
                this.adapter = new VideoFolderAdapter();
                this.videoList.setAdapter(this.adapter);

            } catch (Exception e)
            {

                e.printStackTrace();
            }
            // Id 212 is used throughout. initLoader reuses an existing loader with that id and
            // hands back its last result, rather than querying again.
            getLoaderManager().initLoader(212, null, this);

        } else
        {

            try
            {
                // This string is the same permission that hasStoragePermission checks.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1100);
            } catch (Exception e)
            {

                e.printStackTrace();
            }
        }
    }

    public void disableCollapsingScroll() {
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Without the scroll flag the collapsing toolbar no longer scrolls away, which keeps the
        // action buttons in place during selection.
        p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingToolbar.setLayoutParams(p);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Setting the unchanged params again makes the app bar lay itself out with the new child
        // flags.
        appBarLayout.setLayoutParams(params);
    }

    public void enableCollapsingScroll() {
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Restores scroll, enter-always and snap, so the toolbar hides on scroll-up, comes back on
        // any scroll-down and settles fully open or closed.
        p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(p);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // A fresh AppBarLayout.Behavior is installed so the coordinator layout links the bar's
        // scrolling to the list again.
        params.setBehavior(new AppBarLayout.Behavior());
        appBarLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Used only by the rename case. It stays true when no displayed folder is selected.
        boolean noneSelected = true;
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel does the same steps as the first case of onBackPressed: it restores the
                // normal toolbar and clears every visible selection.
                setSelectionMode(false);
                adapter.clearSelection();
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                try
                {
                    // The delete button opens a CreateFolderDialog. Whatever follows is decided by
                    // the callback built from this activity.
                    new CreateFolderDialog(new VideosFolderDialogCallback(this)).show(getFragmentManager(), "");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.layout:
                // The stored view type decides the switch, not isListMode. A stored true means
                // list mode, so this branch switches to grid and stores false.
                if (MyApplication.getViewType(this)) {

                    this.isListMode = false;
                    this.layoutToggleButton.setImageResource(R.drawable.ic_grid);

                    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
                    this.videoList.setLayoutManager(layoutManager);
                    // A new adapter makes the RecyclerView create new holders, so the grid layout
                    // is inflated instead of reusing list rows.
                    this.adapter = new VideoFolderAdapter();
                    this.videoList.setAdapter(this.adapter);

                    this.adapter.notifyDataSetChanged();
                    // The choice is stored, so onResume and later launches read it back through
                    // getViewType.
                    MyApplication.setViewTypeFlag(VideosActivity.this, false);

                } else {
                    this.isListMode = true;
                    this.layoutToggleButton.setImageResource(R.drawable.ic_list);

                    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    this.videoList.setLayoutManager(layoutManager);
                    this.adapter = new VideoFolderAdapter();
                    this.videoList.setAdapter(this.adapter);

                    this.adapter.notifyDataSetChanged();
                    MyApplication.setViewTypeFlag(VideosActivity.this, true);

                }
                break;
            case R.id.select:
                // This only swaps the select button for cancel and pins the toolbar. It does not
                // change adapter.selectionMode or call setSelectionMode.
                this.selectButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                disableCollapsingScroll();
                break;
            case R.id.move:
                // The move button opens a ChoiceDialog with a callback built from this activity.
                new ChoiceDialog(new VideosDeleteDialogCallback(this)).show(getFragmentManager(), "");
                break;
            case R.id.rename:
                try
                {
                    // Placeholder that is replaced by the first selected folder. If none is
                    // selected the method returns before using it.
                    File file = new File("");
                    // Only the first selected folder in displayed order is renamed, even when
                    // several are selected.
                    for (int i = 0; i < displayedFolders.size(); i++) {
                        if (displayedFolders.get(i).selected) {
                            file = new File(displayedFolders.get(i).folderPath);
                            noneSelected = false;
                            break;
                        }

                    }
                    if (noneSelected) {
                        return;
                    }
                    // Folders outside the external storage root get the "can`t modify" toast
                    // instead of the dialog.
                    if (file.getAbsolutePath().startsWith(this.storageRoot.getAbsolutePath())) {
                        RenameFileDialog dialog = new RenameFileDialog(new VideoRenameDialogListener(this, file));
                        try
                        {
                            Bundle args = new Bundle();
                            // The dialog receives the current folder name under the key filename.
                            args.putString("filename", file.getName());
                            dialog.setArguments(args);
                            dialog.show(getFragmentManager(), "");
                            return;
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Toast.makeText(getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_audios:
                overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
                this.startActivity(this.audioIntent);
                // The Audio and Date tabs replace this activity and finish it. The More tab starts
                // settings on top and keeps this screen on the stack.
                this.finish();
                return true;
            case R.id.action_date:
                // Only the Date tab resets this stored count to zero before leaving.
                MyApplication.setAppScreenOpenCount(this, 0);
                overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);

                this.startActivity(this.dateIntent);
                this.finish();
                return true;
            case R.id.action_more:
                overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
                this.startActivity(new Intent(this.getApplicationContext(), SettingsActivity.class));
                return true;
        }
        // Every item, including the current Videos tab, is accepted as selected.
        return true;
    }

    public boolean hasStoragePermission() {
        // Below API 23 the permission is granted at install time, so the check passes without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 516 is handled. With RESULT_OK it reapplies the stored layout mode and
        // reloads folders, and any other result only prints a line.
        if (requestCode == 516) {

            if (resultCode == RESULT_OK) {
                this.isListMode = MyApplication.getViewType(this);

                this.videoList = (RecyclerView) findViewById(R.id.video_list);
                GridLayoutManager layoutManager;
                if (this.isListMode) {
                    layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                } else {

                    layoutManager = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
                }

                this.videoList.setLayoutManager(layoutManager);
                System.out.println("Activity requestCode  RESULT_OK  ===>>>>-1");
                // Destroying and then restarting loader 212 forces a new query, where initLoader
                // would only have returned the cached cursor.
                getLoaderManager().destroyLoader(212);
                getLoaderManager().restartLoader(212, null, this);
            } else {

                System.out.println("Activity requestCode  RESULT_CANCELED  ===>>>>0");
            }
        }
        // The result is always passed on to the superclass, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setSelectionMode(boolean mode) {
        // Entering selection shows only cancel, move and rename, and hides search, title and the
        // other toolbar buttons.
        if (mode) {
            this.searchContainer.setVisibility(View.GONE);
            this.searchIcon.setVisibility(View.GONE);
            this.titleText.setVisibility(View.GONE);
            this.searchInput.setVisibility(View.GONE);
            this.selectButton.setVisibility(View.GONE);

            this.deleteButton.setVisibility(View.GONE);
            this.layoutToggleButton.setVisibility(View.GONE);
            this.filterButton.setVisibility(View.GONE);

            this.cancelButton.setVisibility(View.VISIBLE);
            this.moveButton.setVisibility(View.VISIBLE);
            this.renameButton.setVisibility(View.VISIBLE);
        } else {
            this.moveButton.setVisibility(View.GONE);
            this.renameButton.setVisibility(View.GONE);

            // The select button and title stay hidden after selection ends as well, so this method
            // shows neither of them in either mode.
            this.selectButton.setVisibility(View.GONE);
            this.titleText.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);

            this.searchContainer.setVisibility(View.VISIBLE);
            this.searchIcon.setVisibility(View.VISIBLE);
            this.searchInput.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.layoutToggleButton.setVisibility(View.VISIBLE);
            this.filterButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loader, Bundle args) {
        // The projection is null, so every column is returned. Sorting by date taken, newest
        // first, makes the first row seen for a folder its newest video.
        return new CursorLoader(getApplicationContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        boolean folderExists;
        ArrayList<String> missingPaths = new ArrayList<>();
        // New lists replace the old ones, so any search filter is dropped and every folder shows
        // again after a load.
        this.displayedFolders = new ArrayList<>();
        this.allFolders = new ArrayList<>();

        try
        {
            // On an empty cursor the do-while still runs once. getString then throws, the inner
            // catch absorbs it, and moveToNext ends the loop.
            cursor.moveToFirst();

            // Example: rows /sdcard/Movies/a.mp4, /sdcard/Movies/b.mp4 and /sdcard/DCIM/c.mp4 give
            // Movies with a count of 2 and DCIM with a count of 1.
            do {
                int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                try
                {
                    File parentDir;
                    String videoPath = cursor.getString(columnIndex);

                    parentDir = new File(cursor.getString(columnIndex)).getParentFile();
                    folderExists = false;

                    int folderIndex = 0;
                    int i = 0;
                    // A linear search over the folders found so far, matching parent paths without
                    // regard to case. The cost grows with rows times folders.
                    while (true)
                    {
                        if (i >= this.displayedFolders.size()) break;

                        try
                        {
                            if (this.displayedFolders.get(i).folderPath.equalsIgnoreCase(parentDir.getAbsolutePath()))
                            {
                                folderExists = true;
                                folderIndex = i;
                                break;
                            }
                        } catch (Exception e)
                        {

                        }

                        i++;
                    }

                    // A later video in a folder already listed only raises the count. Its file is
                    // not checked on disk.
                    if (folderExists)
                    {
                        try
                        {
                            this.displayedFolders.get(folderIndex).count = this.displayedFolders.get(folderIndex).count + 1;
                        } catch (Exception e)
                        {

                        }

                    } else
                    {

                        // Only the first video seen for a folder is checked on disk. If
                        // /sdcard/Movies/a.mp4 is missing, it is queued for scanning and the
                        // folder is created by b.mp4 instead, with a count of 1 and b.mp4 as its
                        // thumbnail.
                        boolean fileMissing = false;
                        try
                        {
                            File videoFile = new File(videoPath);
                            if (!videoFile.exists())
                            {
                                missingPaths.add(videoFile.getAbsolutePath());
                                fileMissing = true;
                            }

                        } catch (Exception e)
                        {

                            e.printStackTrace();
                            fileMissing = true;

                        }

                        // Folders are only listed for videos that still exist on disk
                        if (!fileMissing)
                        {
                            try
                            {
                                // The item is built from the folder's name, its path, this video's
                                // path and a starting count of 1. The same object goes into both
                                // lists, so changes made through one list show in the other.
                                AudioItem audioItem = new AudioItem(parentDir.getName(), parentDir.getAbsolutePath(), videoPath, 1);
                                this.displayedFolders.add(audioItem);
                                this.allFolders.add(audioItem);
                            } catch (Exception e)
                            {

                            }
                        }
                    }
                } catch (Exception e)
                {

                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
            System.gc();

        } catch (Exception e)
        {

            e.printStackTrace();

        }

        // The adapter reads the activity fields, so it sees the new lists once notified.
        this.adapter.notifyDataSetChanged();

        // Missing files are handed to the media scanner so the index can update its entries. The
        // completion listener is built from this activity.
        String[] arr = missingPaths.toArray(new String[missingPaths.size()]);
        MediaScannerConnection.scanFile(getApplicationContext(),
                arr, new String[] { "video/*" },
                new VideosScanCompletedListener(this));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1100 is the code used by onResume's permission request and by the Snackbar's retry
        // action.
        if (requestCode == 1100) {
            if (hasStoragePermission()) {

                try
                {
                    this.isListMode = MyApplication.getViewType(this);
                    GridLayoutManager layoutManager;
                    if (this.isListMode) {
                        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                        this.videoList.setLayoutManager(layoutManager);
                    } else {
                        layoutManager = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
                        this.videoList.setLayoutManager(layoutManager);
                    }

                    this.adapter = new VideoFolderAdapter();
                    this.videoList.setAdapter(this.adapter);

                } catch (Exception e)
                {

                    e.printStackTrace();
                }
                // Same setup as onResume once permission is granted, so the folders load without
                // waiting for another resume.
                getLoaderManager().initLoader(212, null, this);
            } else {


                try
                {
                    // On refusal, a Snackbar on root_view offers an OK action that retries through
                    // request code 1100.
                    Snackbar snackbar = Snackbar.make(this.findViewById(R.id.root_view), "First Get Gallery Storage Permission", Snackbar.LENGTH_LONG);
                    snackbar.setAction("OK", new PermissionSnackbarListener(this, 1100));
                    snackbar.show();

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
