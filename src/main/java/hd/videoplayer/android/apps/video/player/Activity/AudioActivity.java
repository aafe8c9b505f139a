/*
 * Lists the folders that hold audio files, one row per folder with a file count, and lets the user
 * search, switch between one-column and multi-column layouts, select, rename and delete folders,
 * and navigate to the other screens. onResume checks storage permission and starts loader 212.
 * onCreateLoader queries MediaStore audio, and onLoadFinished groups the rows by parent folder
 * into allItems and visibleItems. The inner AudioAdapter draws visibleItems straight from the
 * activity fields, while filter, rename and DeleteFilesTask read the same lists and the selected
 * flags on their items. onCreate must assign every view and fileHelper before onResume, the click
 * handlers or copyAssetToStorage use them.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import actions.AudioConfirmListener;
import actions.AudioFolderScanTask;
import actions.AudioInterstitialListener;
import actions.AudioFolderClickListener;
import actions.AudioItemLongClickListener;
import actions.AudioMenuClickListener;
import actions.AudioRenameCallback;
import actions.AudioScanDeleteListener;
import actions.AudioSettingsClickListener;
import actions.AudioUpdateRunnable;
import actions.AudioWhatsappClickListener;
import actions.FolderCreateListener;
import actions.AudioFoldersScanListener;
import actions.AudioSearchTextWatcher;
import actions.PermissionSnackbarListener;

import app.filemanager.dialogs.ChoiceDialog;
import app.filemanager.dialogs.CreateFolderDialog;
import app.filemanager.dialogs.RateDialog;
import app.filemanager.dialogs.RenameFileDialog;

import app.media.MediaScanQueue;
import app.media.SpacingDecoration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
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

import ads.AdManager;

import files.FileHelper;

import com.bumptech.glide.Glide;

import model.AudioItem;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity serves as its own cursor loader callback, bottom-navigation listener and click
 * handler for the toolbar icons, so all three kinds of callback land in the methods below.
 */
public class AudioActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * These are the rows the adapter shows. filter rebuilds this list from allItems, and both
     * lists hold the same AudioItem objects, so a selected flag set on a visible item is also seen
     * through allItems.
     */
    public ArrayList<AudioItem> visibleItems = new ArrayList<>();
    /**
     * Holds the full, unfiltered result of the last load. onLoadFinished replaces both lists
     * together.
     */
    public ArrayList<AudioItem> allItems = new ArrayList<>();
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public ImageView moveIcon;
    public ImageView deleteIcon;
    public RelativeLayout searchBar;
    public BottomNavigationView bottomNav;
    public LottieAnimationView animationView;
    /**
     * When true, the list uses one column and content_photo_item2a rows. When false, it uses
     * MyApplication.mainGridCount columns and content_list_item rows. The value persists through
     * MyApplication.setViewTypeFlag.
     */
    public boolean gridMode = true;
    public RecyclerView recyclerView;
    public ImageView selectIcon;
    public ImageView closeIcon;
    public ImageView searchIcon;
    public ImageView gridToggleIcon;
    public TextView titleText;
    public AudioAdapter adapter;
    public ImageView newFolderIcon;
    public ImageView renameIcon;
    public ImageView menuIcon;
    public EditText searchInput;
    /**
     * Goes up by one on each getUniqueFile call, recursive calls included, and sets how many times
     * that method's bracket loop runs.
     */
    public int renameAttempts = 0;
    /**
     * Set in onCreate to the external storage directory. Rename, move and delete act only on paths
     * under it.
     */
    public File storageRoot;
    /**
     * Holds the number placed in brackets by getUniqueFile. It goes up by one for each name
     * collision, across all calls.
     */
    public int duplicateCounter = 0;
    /**
     * onCreate replaces this with R.color.text_color, and every view holder applies it to both of
     * its text views.
     */
    public int textColor = Color.BLACK;

    public Intent dateIntent;
    public Intent videosIntent;
    public SharedPreferences prefs;
    /**
     * Created in onCreate. copyAssetToStorage queues each copied file on it, so that method needs
     * onCreate to have run first.
     */
    public MediaScanQueue fileHelper;

    /**
     * Goes through the asset root and copies every asset whose name matches folderName into
     * copyToFolder under external storage, then queues the copy on fileHelper. An IOException is
     * logged, and the loop moves on.
     */
    public final void copyAssetToStorage(Activity activity, String folderName, String copyToFolder) {
        AssetManager assetManager = activity.getAssets();
        String[] files = null;
        try {
            // An empty path lists the entries at the root of the app's assets.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }

        for (String toCopy : files) {
            // The match ignores case, so a folderName of "Song.mp3" matches the asset "song.mp3".
            // The asset's own spelling is used for the output name.
            boolean found = folderName.equalsIgnoreCase(toCopy);
            if (found) {
                File outFile = null;
                InputStream inputStream;
                FileOutputStream outputStream = null;

                try {
                    inputStream = assetManager.open(toCopy);
                    // With copyToFolder "Music", this gives the external storage path followed by
                    // "/Music/".
                    final String outputFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + copyToFolder + "/";
                    File folder = new File(outputFolderPath);
                    if (!folder.exists()) {
                        // mkdirs also creates any missing parent folders.
                        folder.mkdirs();
                        folder.mkdir();

                    }

                    outFile = new File(outputFolderPath, toCopy);
                    outputStream = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    // read returns -1 at the end of the stream. Only the bytes actually read are
                    // written, so a final chunk of 300 bytes is written as 300 bytes, not as the
                    // full 1024-byte buffer.
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    inputStream.close();

                    outputStream.flush();
                    outputStream.close();


                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + toCopy, e);
                }

                try {
                    // Only an output file that exists on disk is queued for scanning.
                    if (outFile.exists()) {
                        try {
                            fileHelper.enqueue(outFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception error) {
                    error.printStackTrace();
                }

            }
        }
    }

    /**
     * Lets the toolbar scroll away and reappear on any upward scroll. A fresh default
     * AppBarLayout.Behavior is attached with the new params.
     */
    public void enableScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(params);

        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        appBarParams.setBehavior(behavior);
        appBar.setLayoutParams(appBarParams);
    }

    @Override
    public void onBackPressed() {
        // The close icon is tested as well as adapter.selectionMode because the select icon shows
        // the close icon without setting adapter.selectionMode. Either state makes back leave
        // selection instead of leaving the screen.
        if (closeIcon.getVisibility() == View.VISIBLE || adapter.selectionMode) {
            setSelectionMode(false);
            adapter.clearSelection();
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
        } else {
            // With selection off, a back press on non-empty search text clears the text and stays
            // on the screen.
            if (!searchInput.getText().toString().equalsIgnoreCase("")) {
                searchInput.setText("");
            } else {
                // While the stored screen count is below rewardedFrequency, the count is raised
                // and the ad branch is skipped. With a frequency of 3 and a stored count of 2,
                // this back press stores 3 and shows the rate dialog or closes. The next one finds
                // 3, which is not below 3, and goes to the ad branch, which does not raise the
                // count.
                MyApplication.rewardedLevel = MyApplication.getAppScreenCount(AudioActivity.this);
                if (MyApplication.rewardedLevel < MyApplication.rewardedFrequency) {
                    MyApplication.setAppScreenCount(AudioActivity.this, MyApplication.rewardedLevel + 1);
                    try {
                        // prefs is private to this activity. While "rate_dialog" is false, back
                        // shows RateDialog and the activity stays open. The activity closes here
                        // only once that flag is true.
                        if (!prefs.getBoolean("rate_dialog", false)) {
                            FragmentManager fm = getFragmentManager();
                            try {
                                RateDialog dialog = new RateDialog();
                                dialog.show(fm, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            super.onBackPressed();
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }

                } else {
                    if (MyApplication.showRewarded) {
                        final InterstitialAd interstitialAd = AdManager.interstitialAd;
                        // A loaded interstitial is shown, and all work after it closes is left to
                        // AudioInterstitialListener.
                        if ((interstitialAd != null) && interstitialAd.isAdLoaded()) {
                            interstitialAd.setAdListener(new AudioInterstitialListener(AudioActivity.this));
                            interstitialAd.show();
                        } else {
                            // An ad that is missing or not yet loaded is requested for a later
                            // back press, and this press falls through to the same
                            // rate-dialog-or-close choice.
                            AdManager.loadInterstitial(this);

                            try {
                                if (!prefs.getBoolean("rate_dialog", false)) {
                                    FragmentManager fm = getFragmentManager();
                                    try {
                                        RateDialog dialog = new RateDialog();
                                        dialog.show(fm, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    super.onBackPressed();
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                            }

                        }
                    } else {
                        try {
                            if (!prefs.getBoolean("rate_dialog", false)) {
                                FragmentManager fm = getFragmentManager();
                                try {
                                    RateDialog dialog = new RateDialog();
                                    dialog.show(fm, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                super.onBackPressed();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Delete only opens a confirmation dialog. The deletion itself starts from
            // AudioConfirmListener.
            case R.id.deleteIcon:
                try {
                    ChoiceDialog dialog = new ChoiceDialog(new AudioConfirmListener(AudioActivity.this));
                    dialog.show(getFragmentManager(), "");
                } catch (Exception error) {
                    error.printStackTrace();
                }
                break;

            // This swaps the icons and freezes the toolbar but leaves adapter.selectionMode
            // unchanged, so rows show no check marks yet.
            case R.id.selectIcon:
                selectIcon.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);
                closeIcon.setVisibility(View.VISIBLE);
                disableScrollFlags();

                break;
            // Resets the toolbar icons, clears every visible selected flag and redraws the rows
            // without check marks.
            case R.id.closeIcon:
                setSelectionMode(false);
                adapter.clearSelection();
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();

                break;
            case R.id.gridToggleIcon:
                // The persisted view type is read and flipped, not the field. true becomes false,
                // which gives MyApplication.mainGridCount columns (3 columns for a count of 3) and
                // content_list_item rows.
                gridMode = MyApplication.getViewType(AudioActivity.this);

                if (gridMode) {
                    gridMode = false;
                    gridToggleIcon.setImageResource(R.drawable.listview);
                    GridLayoutManager lLayout = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
                    recyclerView.setLayoutManager(lLayout);
                    // A new adapter is needed because onCreateViewHolder picks the row layout from
                    // gridMode. Holders already created would otherwise keep the old layout.
                    adapter = new AudioAdapter();
                } else {
                    gridMode = true;
                    gridToggleIcon.setImageResource(R.drawable.gridview);
                    GridLayoutManager lLayout = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(lLayout);
                    adapter = new AudioAdapter();
                }
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Saving the new value lets onCreate and onActivityResult rebuild the same layout
                // later.
                MyApplication.setViewTypeFlag(AudioActivity.this, gridMode);
                break;

            case R.id.newFolderIcon:
                new CreateFolderDialog(new FolderCreateListener(AudioActivity.this)).show(getFragmentManager(), "");
                break;

            case R.id.renameIcon:
                try {
                    // Only the first selected item in visibleItems is renamed, even when several
                    // are selected.
                    File renameFile = new File("");
                    for (int i = 0; i < visibleItems.size(); i++) {
                        if (visibleItems.get(i).selected) {
                            renameFile = new File(visibleItems.get(i).folderPath);
                            break;
                        }
                    }


                    // Folders outside storageRoot are refused with a toast instead of a dialog.
                    if (renameFile.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {

                        DialogFragment dialogFragment = new RenameFileDialog(new AudioRenameCallback(AudioActivity.this, renameFile));
                        try {
                            Bundle bundle = new Bundle();
                            // The dialog receives the folder's current name under the "filename"
                            // key.
                            bundle.putString("filename", renameFile.getName());
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getFragmentManager(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // creates a toast notification
                        Toast.makeText(getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate, so the activity is created with the
        // matching theme.
        if (MyApplication.getInstance().isNightMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        storageRoot = Environment.getExternalStorageDirectory();
        // Both grid counts must be loaded before any layout manager below reads
        // MyApplication.mainGridCount.
        MyApplication.gridCount = MyApplication.getGridCount(AudioActivity.this);
        MyApplication.mainGridCount = MyApplication.getMainGridCount(AudioActivity.this);
        textColor = getResources().getColor(R.color.text_color);
        // gridMode must be read before the layout manager and the adapter are built below, since
        // both depend on it.
        gridMode = MyApplication.getViewType(AudioActivity.this);

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager lLayout;
        if (gridMode) {
            // true gives a single column. false uses the stored main grid count.
            lLayout = new GridLayoutManager(getApplicationContext(), 1);
        } else {
            lLayout = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
        }
        recyclerView.setLayoutManager(lLayout);
        recyclerView.addItemDecoration(new SpacingDecoration(6));
        adapter = new AudioAdapter();
        recyclerView.setAdapter(adapter);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        appBar = findViewById(R.id.app_bar_layout);
        bottomNav = findViewById(R.id.bottom_navigation);

        titleText = findViewById(R.id.title_audio);
        // The title is set on this view, and titleText is looked up again below and gets the same
        // view.
        titleText.setText("Gallery");
        // These preferences belong to this activity alone and hold the "rate_dialog" flag that
        // onBackPressed reads.
        prefs = getPreferences(MODE_PRIVATE);

        searchBar = findViewById(R.id.searchBar);
        selectIcon = findViewById(R.id.selectIcon);
        searchIcon = findViewById(R.id.searchIcon);
        moveIcon = findViewById(R.id.moveIcon);
        closeIcon = findViewById(R.id.closeIcon);
        titleText = findViewById(R.id.title_audio);
        menuIcon = findViewById(R.id.menuIcon);
        deleteIcon = findViewById(R.id.deleteIcon);
        searchInput = findViewById(R.id.searchInput);
        animationView = findViewById(R.id.animation_view);
        gridToggleIcon = findViewById(R.id.gridToggleIcon);
        newFolderIcon = findViewById(R.id.newFolderIcon);
        renameIcon = findViewById(R.id.renameIcon);
        dateIntent = new Intent(getApplicationContext(), DateActivity.class);
        videosIntent = new Intent(getApplicationContext(), VideosActivity.class);

        // The navigation listener is attached only further down, so this selection starts no
        // activity. onResume selects nav_audio later, once the listener is in place.
        bottomNav.setSelectedItemId(R.id.nav_videos);

        NativeAdBase nativeAd = AdManager.nativeAd;
        // A native ad that is already loaded is shown. Otherwise a load is started.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            AdManager.showNativeAd(this);
        } else {
            AdManager.loadNativeAd(this);
        }
        findViewById(R.id.settings).setOnClickListener(new AudioSettingsClickListener(AudioActivity.this));
        animationView.setOnClickListener(new AudioWhatsappClickListener(AudioActivity.this));
        moveIcon.setOnClickListener(new AudioMenuClickListener(AudioActivity.this));

        // fileHelper must exist before copyAssetToStorage runs. Its scan results go to
        // AudioFoldersScanListener.
        fileHelper = new MediaScanQueue(AudioActivity.this, new AudioFoldersScanListener(AudioActivity.this));
        selectIcon.setOnClickListener(AudioActivity.this);
        closeIcon.setOnClickListener(AudioActivity.this);
        deleteIcon.setOnClickListener(AudioActivity.this);
        findViewById(R.id.gridToggleIcon).setOnClickListener(AudioActivity.this);
        searchInput.addTextChangedListener(new AudioSearchTextWatcher(AudioActivity.this));
        gridToggleIcon.setOnClickListener(AudioActivity.this);
        newFolderIcon.setOnClickListener(AudioActivity.this);
        renameIcon.setOnClickListener(AudioActivity.this);
        bottomNav.setOnNavigationItemSelectedListener(AudioActivity.this);
        if (gridMode) {
            gridToggleIcon.setImageResource(R.drawable.listview);
        } else {
            gridToggleIcon.setImageResource(R.drawable.gridview);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Selecting nav_audio on each resume calls onNavigationItemSelected, where nav_audio
            // does nothing, so the highlighted tab matches this screen.
            bottomNav.setSelectedItemId(R.id.nav_audio);
        } catch (Exception error) {
            error.printStackTrace();
        }
        // initLoader reuses loader 212 if it already exists. Without permission, the request uses
        // code 1100, which onRequestPermissionsResult checks.
        if (hasStoragePermission()) {
            getLoaderManager().initLoader(212, null, this);
        } else {
            try {
                String[] list = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, list, 1100);
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

    }

    /**
     * Sets ENTER_ALWAYS_COLLAPSED alone. Without the SCROLL flag, the toolbar does not scroll
     * while selecting. Setting the unchanged params again makes the app bar lay out anew.
     */
    public void disableScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingToolbar.setLayoutParams(params);


        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        appBar.setLayoutParams(appBarParams);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Collects the paths of MediaStore rows whose file is gone, to pass to the media scanner
        // below.
        ArrayList<String> filesToDelete = new ArrayList<>();


        // New lists replace the old ones, so any earlier search filter and selection are dropped.
        // The adapter picks up the new lists because it reads these fields on every call.
        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();

        try {
            // On an empty cursor the loop body still runs once. Reading the row then throws inside
            // the inner try, which is caught, and moveToNext ends the loop, leaving both lists
            // empty.
            data.moveToFirst();
            do {
                try {

                    int columnIndex_Data = data.getColumnIndex(MediaStore.Audio.Media.DATA);

                    int columnIndex_id = data.getColumnIndex(MediaStore.Audio.Media._ID);
                    int id = data.getInt(columnIndex_id);

                    String audioPath = data.getString(columnIndex_Data);

                    File parentFolder = new File(data.getString(columnIndex_Data)).getParentFile();
                    boolean foundIt = false;
                    int foundIndex = 0;

                    // Rows are grouped by a case-insensitive match on the parent folder path. For
                    // example, ".../Music/a.mp3" and ".../Music/b.mp3" give one item with a count
                    // of 2.
                    for (int i = 0; i < visibleItems.size(); i++) {
                        try {
                            if (visibleItems.get(i).folderPath.equalsIgnoreCase(parentFolder.getAbsolutePath())) {
                                foundIt = true;
                                foundIndex = i;
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (foundIt) {
                        try {
                            // Later files in a known folder only raise its count, and their
                            // existence on disk is not checked.
                            visibleItems.get(foundIndex).count += 1;
                        } catch (Exception ignored) {
                        }
                    } else {
                        File file = new File(audioPath);
                        // A missing file creates no item, so a later existing file in the same
                        // folder can still create that folder's item.
                        if (!file.exists()) {
                            filesToDelete.add(file.getAbsolutePath());
                        } else {
                            try {
                                // Because of the DATE_ADDED DESC order, the audio path stored for
                                // each folder is its newest file. Its count starts at 1.
                                AudioItem item = new AudioItem(parentFolder.getName(), parentFolder.getAbsolutePath(), audioPath, 1, id);
                                // The same object goes into both lists, so a selected flag set
                                // through one list is seen through the other.
                                visibleItems.add(item);
                                allItems.add(item);
                            } catch (Exception ignored) {
                            }
                        }

                    }

                } catch (Exception error) {
                    error.printStackTrace();
                }
            } while (data.moveToNext());
            System.gc();
        } catch (Exception error) {
            error.printStackTrace();
        }

        adapter.notifyDataSetChanged();

        String[] files = filesToDelete.toArray(new String[filesToDelete.size()]);

        MediaScannerConnection.scanFile(getApplicationContext(), files, new String[]{"audio/*"}, new AudioScanDeleteListener(AudioActivity.this));
    }

    /**
     * Returns the file unchanged if it does not exist. Otherwise it builds a bracketed candidate
     * and recurses until a free name is found. With both counters at 0 and "song.mp3" taken, it
     * tries "song(0).mp3". If that is taken too, the "(0)" is stripped and the next call tries
     * "song(1).mp3".
     */
    public final File getUniqueFile(File file) {
        renameAttempts = renameAttempts + 1;
        if (file.exists()) {
            // With no dot, lastIndexOf gives -1 and this is the whole name, but lastIndex < 0 then
            // leaves the extension out of the new name.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String name = file.getName();
            int lastIndex = file.getName().lastIndexOf(".");
            if (lastIndex >= 0) {
                name = file.getName().substring(0, lastIndex);
            }
            String brackets = "";
            // Each pass assigns the same value, so brackets always ends as the current
            // duplicateCounter in parentheses.
            for (int i = 0; i < renameAttempts; i++) {
                brackets = "(" + duplicateCounter + ")";
            }
            duplicateCounter = duplicateCounter + 1;

            file = new File(file.getParent() + "/" + name + brackets + (lastIndex >= 0 ? "." + extension : ""));
            if (file.exists()) {
                // Removes the bracket text wherever it appears in the path, which normally gives
                // back the original name, so the next call tries the next number.
                String thisName = file.getAbsolutePath().replace(brackets, "");
                file = new File(thisName);
            }


            file = getUniqueFile(file);
        }
        return file;
    }

    /**
     * True hides the search and toolbar actions and shows close, delete and rename. False
     * restores the search bar, menu, new-folder, grid toggle and move icons.
     */
    public void setSelectionMode(boolean mode) {

        if (mode) {

            searchBar.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            searchInput.setVisibility(View.GONE);
            selectIcon.setVisibility(View.GONE);
            newFolderIcon.setVisibility(View.GONE);
            gridToggleIcon.setVisibility(View.GONE);
            moveIcon.setVisibility(View.GONE);

            closeIcon.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            renameIcon.setVisibility(View.VISIBLE);
        } else {

            deleteIcon.setVisibility(View.GONE);
            renameIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.GONE);
            // The title stays hidden in both modes.
            titleText.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);

            searchBar.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.VISIBLE);
            newFolderIcon.setVisibility(View.VISIBLE);
            gridToggleIcon.setVisibility(View.VISIBLE);
            moveIcon.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_photos:
                // Photos and videos store a screen index, start the target screen and finish this
                // one. Settings keeps this activity on the back stack.
                MyApplication.setAppScreenOpenCount(AudioActivity.this, 0);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                startActivity(dateIntent);
                finish();
                return true;

            case R.id.nav_videos:
                MyApplication.setAppScreenOpenCount(AudioActivity.this, 1);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                startActivity(videosIntent);
                finish();
                return true;

            case R.id.nav_settings:
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(settingsIntent);
                break;

            case R.id.nav_audio:
                break;

            default:
                break;
        }
        // Returning true for every item, nav_audio included, marks the tapped item as selected.
        return true;
    }


    public boolean hasStoragePermission() {
        // Before Android M, storage permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 516 returns RESULT_OK, the layout is rebuilt from the stored view type and
        // the audio is loaded again.
        if (requestCode == 516) {
            if (resultCode == RESULT_OK) {

                gridMode = MyApplication.getViewType(AudioActivity.this);

                recyclerView = findViewById(R.id.recycler_view);
                GridLayoutManager lLayout;
                if (gridMode) {
                    lLayout = new GridLayoutManager(getApplicationContext(), 1);
                } else {
                    lLayout = new GridLayoutManager(getApplicationContext(), MyApplication.mainGridCount);
                }
                // The adapter is kept. Holders created from now on inflate the layout that matches
                // the updated gridMode.
                recyclerView.setLayoutManager(lLayout);
                System.out.println("Activity requestCode  RESULT_OK  ===>>>>-1");
                // Destroying the loader before restarting it makes the query run again instead of
                // handing back the old cursor.
                getLoaderManager().destroyLoader(212);
                getLoaderManager().restartLoader(212, null, this);
            } else {
                System.out.println("Activity requestCode  RESULT_CANCELED  ===>>>>0");
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Every column of every external audio row is loaded, newest DATE_ADDED first.
        // onLoadFinished relies on this order to keep each folder's newest file.
        return new CursorLoader(getApplicationContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the same loader as onResume. A denial shows a snackbar whose OK action
        // goes to PermissionSnackbarListener with the same request code.
        if (requestCode == 1100) {
            if (hasStoragePermission()) {
                getLoaderManager().initLoader(212, null, this);
            } else {

                try {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.imagesFrameLayout), "First Get Gallery Storage Permission", Snackbar.LENGTH_LONG);
                    snackbar.setAction("OK", new PermissionSnackbarListener(AudioActivity.this, 1100));
                    snackbar.show();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps no list of its own. Every method reads the activity's visibleItems and allItems, so
     * replacing those fields is enough to change what is shown.
     */
    public class AudioAdapter extends RecyclerView.Adapter {
        public final AudioActivity activity = AudioActivity.this;
        public boolean scanning;

        /**
         * When true, rows show a check mark that reflects each item's selected flag and hide the
         * more icon.
         */
        public boolean selectionMode = false;

        public AudioAdapter() {
        }

        /**
         * Matches by substring on the lower-cased item name using the default locale. "mu" matches
         * "Music", and an empty string restores all items. visibleItems is changed in place.
         */
        public void filter(String characterText) {
            characterText = characterText.toLowerCase(Locale.getDefault());
            visibleItems.clear();
            if (characterText.length() == 0) {
                visibleItems.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).name.toLowerCase(Locale.getDefault()).contains(characterText)) {
                        visibleItems.add(allItems.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Counts only visible items, so a selected item hidden by the filter is not counted.
         */
        public int getSelectedCount() {
            int count = 0;
            for (int i = 0; i < visibleItems.size(); i++) {
                if (visibleItems.get(i) != null && visibleItems.get(i).selected) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Only visible items are cleared. An item hidden by a filter keeps its selected flag,
         * which shows again once the filter is removed.
         */
        public void clearSelection() {
            selectionMode = false;
            for (int i = 0; i < visibleItems.size(); i++) {
                try {
                    if (visibleItems.get(i) != null) {
                        try {
                            visibleItems.get(i).selected = false;
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // create a new view
            if (gridMode) {
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_photo_item2a, parent, false);
                return new AudioActivity.AudioAdapter.AudioViewHolder(itemLayoutView);
            } else {
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item, parent, false);
                return new AudioActivity.AudioAdapter.AudioViewHolder(itemLayoutView);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {

            final AudioActivity.AudioAdapter.AudioViewHolder holder_ = (AudioActivity.AudioAdapter.AudioViewHolder) holder;

            // Every row shows the same drawable, loaded through Glide with the application
            // context.
            Glide.with(AudioActivity.this.getApplicationContext()).load(Integer.valueOf(R.drawable.vol_blue)).into(holder_.thumbnail);
            File folder = new File(visibleItems.get(listPosition).folderPath);
            // The title comes from the folder path, not from the item's name field.
            holder_.nameText.setText(folder.getName());
            // A count of 5 shows as "5 Music".
            holder_.countText.setText("" + visibleItems.get(listPosition).count + " Music");
            holder_.moreIcon.setVisibility(View.GONE);
            if (selectionMode) {
                holder_.moreIcon.setVisibility(View.GONE);
                if (visibleItems.get(listPosition).selected) {
                    holder_.checkIcon.setImageResource(R.drawable.checked);
                } else {
                    holder_.checkIcon.setImageResource(R.drawable.unchecked);
                }
                holder_.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder_.checkIcon.setVisibility(View.GONE);
                holder_.moreIcon.setVisibility(View.VISIBLE);
            }
            // Fresh listeners are attached on each bind, with the position captured at bind time.
            holder_.itemView.setOnClickListener(new AudioFolderClickListener(AudioAdapter.this, listPosition));
            holder_.itemView.setOnLongClickListener(new AudioItemLongClickListener(AudioAdapter.this, holder_));

        }


        @Override
        public int getItemCount() {
            return visibleItems.size();
        }


        public class AudioViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView moreIcon;
            public ImageView checkIcon;
            public TextView nameText;
            public TextView countText;

            /**
             * Both row layouts use the same view ids, so one holder class serves both.
             */
            public AudioViewHolder(View view) {
                super(view);

                thumbnail = view.findViewById(R.id.imageView);
                moreIcon = view.findViewById(R.id.imageView1);
                checkIcon = view.findViewById(R.id.imageView3);
                nameText = view.findViewById(R.id.textView);
                countText = view.findViewById(R.id.textView2);
                nameText.setTextColor(textColor);
                countText.setTextColor(textColor);
            }


        }
    }

    /**
     * Collects every path under sourceFile, then copies it and, once the copy succeeded, deletes it
     * when its path contains the storage root path and the new name is not its own. A folder scan
     * is posted one second after it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class MoveFilesTask extends AsyncTask {
        public final AudioActivity activity = AudioActivity.this;
        public String sourcePath;
        public File sourceFile;
        public String targetName;
        public List<String> pendingPaths = new ArrayList<String>();
        public List<String> collectedPaths = new ArrayList<String>();

        public MoveFilesTask(Context context, String sourcePath, File sourceFile, String targetName) {
            this.sourcePath = sourcePath;
            this.sourceFile = sourceFile;
            this.targetName = targetName;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clears the paths from any earlier run, so each run collects its own list.
            collectedPaths.clear();

        }


        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            File fromFile = new File(this.sourcePath);

            // Takes the parent of sourcePath. With a sourcePath of "/s/Music/Old" and a targetName
            // of "New", the target below becomes "/s/Music/New".
            final String resultsPath = fromFile.getAbsolutePath().substring(0, fromFile.getAbsolutePath().lastIndexOf("/"));
            File toFile = new File(targetName);

            try {
                // For a folder, every path under it is gathered before the copy, children before
                // their folder.
                if (sourceFile.isDirectory()) {
                    collectPaths(sourceFile);
                }
            } catch (Exception error) {
            }
            File target = new File(resultsPath, toFile.getPath());
            // A copy onto the folder itself would empty its files before the delete.
            if (sourceFile.getAbsolutePath().contains(storageRoot.getAbsolutePath()) && !target.getAbsolutePath().equalsIgnoreCase(sourceFile.getAbsolutePath())) {

                try {
                    FileHelper.copy(sourceFile, target);
                } catch (IOException error) {
                    // If the copy fails, the task returns before the delete, so the source is
                    // kept.
                    error.printStackTrace();
                    return null;
                }

                try {
                    FileHelper.delete(sourceFile);
                } catch (IOException error) {
                    // If the delete fails, it is only logged, and the copy remains beside the
                    // source.
                    error.printStackTrace();
                }

            }
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            // After one second, AudioFolderScanTask runs on the handler of the thread running
            // onPostExecute, which for AsyncTask is the main thread.
            new Handler().postDelayed(new AudioFolderScanTask(MoveFilesTask.this), 1000);
        }


        /**
         * Goes depth first and adds each path after its children, so a folder's path follows the
         * paths of everything inside it.
         */
        public void collectPaths(File file) {
            if (file.isDirectory()) {
                for (File innerFile : file.listFiles()) {

                    collectPaths(innerFile);
                }
            }
            collectedPaths.add(file.getAbsolutePath());
        }
    }

    /**
     * For each selected folder under storageRoot, lists its direct children and deletes every one
     * not ending in an image extension. The paths that are actually deleted go to deletedPaths,
     * and AudioUpdateRunnable runs one second after the task finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteFilesTask extends AsyncTask {
        public final AudioActivity activity = AudioActivity.this;

        public ArrayList<String> deletedPaths = new ArrayList<String>();


        public DeleteFilesTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            try {
                ArrayList<String> deleteList = new ArrayList<String>();


                // Selection is read from visibleItems, so selected folders hidden by the search
                // filter are not deleted.
                for (int i = 0; i < visibleItems.size(); i++) {

                    if (visibleItems.get(i).selected) {

                        File fileDirectory = new File(visibleItems.get(i).folderPath);

                        if (fileDirectory.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {

                            File[] allChilds = fileDirectory.listFiles();

                            try {

                                for (File child : allChilds) {
                                    // The extension test is done on the lower-cased path, so
                                    // "A.JPG" and "b.Gif" are kept too.
                                    if (!child.getAbsolutePath().toLowerCase().endsWith(".png") && !child.getAbsolutePath().toLowerCase().endsWith(".jpeg") && !child.getAbsolutePath().toLowerCase().endsWith(".jpg") && !child.getAbsolutePath().toLowerCase().endsWith(".gif"))
                                        deleteList.add(child.getAbsolutePath());
                                }


                            } catch (Exception error) {
                                error.printStackTrace();
                            }

                        }
                    }


                }

                for (int i = 0; i < deleteList.size(); i++) {
                    File from = new File(deleteList.get(i));
                    // Each path is checked against storageRoot once more just before its delete.
                    if (deleteList.get(i).startsWith(storageRoot.getAbsolutePath())) {
                        // A path is recorded only when File.delete returns true. A subfolder that
                        // still holds files is not deleted and is not recorded.
                        if (from.delete()) {
                            deletedPaths.add(from.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            // Waits one second before AudioUpdateRunnable runs, posted the same way as in
            // MoveFilesTask.
            new Handler().postDelayed(new AudioUpdateRunnable(DeleteFilesTask.this), 1000);
        }
    }


}
