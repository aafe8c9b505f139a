/*
 * Lists the device's videos from MediaStore in a grid grouped by the day they were taken, and lets
 * the user select, share, delete, copy, move or hide them. On create the screen checks storage
 * permission and starts loader 1100. onLoadFinished keeps only rows whose file exists, sorts them
 * with DateGroupComparator, copies them into displayedItems with a day label, and records a
 * section header at the first index of each label. DateAdapter is then wrapped in a
 * PinnedSectionAdapter on the grid. The per-item selected flag is shared by the adapter, the share
 * action and the two AsyncTasks, which send changed paths to mediaRefresher when they finish.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import actions.DateReloadRunnable;
import actions.DateScanListener;
import actions.DateWhatsappClickListener;
import actions.DateInterstitialListener;
import actions.DateMediaScanListener;
import actions.DateMenuListener;
import actions.DateSortMenuListener;
import actions.DateDeleteConfirmListener;
import actions.VaultAdListener;
import actions.PermissionSnackbarListener;
import actions.HideItemsRunnable;
import actions.DateItemClickListener;
import actions.DateItemLongClickListener;
import actions.DatePasteDoneRunnable;

import ads.AdManager;

import app.filemanager.dialogs.ChoiceDialog;
import app.filemanager.dialogs.RateDialog;

import app.media.DateGroupComparator;
import app.media.MediaScanQueue;

import androidx.appcompat.widget.PopupMenu;



import text.TextBuilder;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import adapters.PinnedSectionAdapter;
import adapters.PinnedSectionAdapter.SectionHeader;

import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;
import hd.videoplayer.android.apps.video.player.lib.PinnedSectionGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;


public class DateActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the first cursor delivered by loader 1100. While it is non-null, onLoadFinished
     * ignores later deliveries from that loader, so setting it back to null through setCursor lets
     * the next delivery rebuild the grid.
     */
    public Cursor cursor = null;
    public int accentColor;
    /**
     * Request code for the settings screen; onClick starts it with this code and onActivityResult
     * rebuilds the grid when it comes back with RESULT_OK.
     */
    int SETTINGS_CODE = 313;
    public PinnedSectionGridView gridView;
    public RequestBuilder<Drawable> thumbnailRequest;
    /**
     * PasteFilesTask copies the selected files when this is true and renames (moves) them when
     * false. It starts true and is only read in the code here.
     */
    public boolean copyMode = true;
    /**
     * Receives the lists of old and new paths after a paste or hide task finishes; results go to
     * DateScanListener.
     */
    public MediaScanQueue mediaRefresher;
    public BottomNavigationView bottomNav;
    /**
     * loadedItems is a scratch list filled from the cursor and replaced by an empty list after
     * each build. displayedItems is the list every adapter method and task reads, indexed by grid
     * position.
     */
    public ArrayList<VideoItem> displayedItems = new ArrayList<>(),
            loadedItems = new ArrayList<>();
    /**
     * Built alongside displayedItems, handed to the section adapter as an array, then replaced by
     * an empty list so the next build starts clean.
     */
    public ArrayList<PinnedSectionAdapter.SectionHeader> sectionHeaders = new ArrayList<>();
    public TextView titleText;
    public RelativeLayout bottomLayout;
    public ImageView selectAllButton, settingsButton, vaultButton, moreButton, closeButton, shareButton, deleteButton;
    public DateAdapter adapter;
    public LottieAnimationView animationView;
    /**
     * Both tasks skip any selected file whose absolute path does not start with this directory's
     * path, without marking the batch as failed.
     */
    public File storageRoot;
    public PinnedSectionAdapter sectionAdapter;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public Intent videosIntent, audioIntent;
    public SharedPreferences prefs;
    public RequestOptions imageOptions;

    /**
     * The boxed flag throws on null unboxing, and the outer catch then leaves the screen
     * unchanged. Leaving selection clears every selected flag and resets the title to "Recent";
     * entering does not touch the title.
     */
    public void setSelectionMode(Boolean selectionEnabled) {
        try {
            if (selectionEnabled) {
                vaultButton.setVisibility(View.GONE);
                settingsButton.setVisibility(View.GONE);

                bottomLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                adapter.selectionEnabled = true;
                adapter.notifyDataSetChanged();

                // Pins the toolbar while the close, share and delete buttons are showing.
                disableToolbarScroll();
            } else {
                titleText.setText("Recent");
                vaultButton.setVisibility(View.VISIBLE);
                settingsButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                adapter.selectionEnabled = false;
                for (int i = 0; i < displayedItems.size(); i++) {
                    displayedItems.get(i).selected = false;
                }
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                enableToolbarScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableToolbarScroll() {
        // Only ENTER_ALWAYS_COLLAPSED is set, with no SCROLL flag, so the collapsing toolbar stops
        // scrolling away with the grid.
        AppBarLayout.LayoutParams mLayoutTool = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        mLayoutTool.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingToolbar.setLayoutParams(mLayoutTool);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        // The app bar's params are set again unchanged, which asks for a new layout pass.
        appBar.setLayoutParams(p);
    }

    public void enableToolbarScroll() {
        AppBarLayout.LayoutParams mLayoutTool2 = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // SCROLL hides the toolbar as the grid scrolls down, ENTER_ALWAYS brings it back on any
        // upward scroll, and SNAP settles it fully open or fully closed.
        mLayoutTool2.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(mLayoutTool2);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        // A new AppBarLayout.Behavior is attached before the params are applied again.
        params.setBehavior(new AppBarLayout.Behavior());
        appBar.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request 17 hands this activity to DateReloadRunnable on the UI thread.
        if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                runOnUiThread(new DateReloadRunnable(this));
            }
        } else if (requestCode == SETTINGS_CODE) {
            if (resultCode == RESULT_OK) {
                // A nonzero MyApplication.gridCount is used as the column count. Zero lets
                // AdManager.getColumnCount choose from the number of items.
                int gridCount = MyApplication.gridCount;

                if (gridCount == 0) {
                    gridCount = AdManager.getColumnCount(displayedItems.size());
                }

                gridView.setNumColumns(gridCount);
                adapter.notifyDataSetChanged();

                // Rebuilds the headers in the same way as onLoadFinished. A label is "Today" when
                // dateTaken falls on today, and "Yesterday" when dateTaken plus one day falls on
                // today. Otherwise it is the dd MMM yyyy text. For example, an item taken
                // yesterday at 23:00 plus 24 hours lands on today at 23:00, so it is labelled
                // Yesterday.
                String previous = "";
                for (int i = 0; i < displayedItems.size(); i++) {
                    Date dateDB = new Date(displayedItems.get(i).dateTaken);
                    String dateString = new SimpleDateFormat("dd MMM yyyy").format(dateDB);

                    if (DateUtils.isToday(dateDB.getTime()))
                        dateString = "Today";

                    if (DateUtils.isToday(dateDB.getTime() + DateUtils.DAY_IN_MILLIS)) {
                        dateString = "Yesterday";
                    }

                    // A header is added only when the label changes, so its index is the first
                    // position of its group. Labels Today, Today, Yesterday give headers at 0 and
                    // 2. The compare ignores case.
                    if (!previous.equalsIgnoreCase(dateString)) {
                        sectionHeaders.add(new SectionHeader(i, dateString));
                        previous = dateString;
                    }
                }


                // A fresh section adapter is built with the same layout, view ids and accent
                // colour as in onLoadFinished, so the new column count and headers take effect.
                sectionAdapter = new PinnedSectionAdapter(getApplicationContext(), adapter, 2131558485, 2131362020, 2131362019, accentColor);
                sectionAdapter.setGridView(gridView);
                sectionAdapter.sections = sectionHeaders.toArray(new SectionHeader[0]);
                sectionAdapter.refresh();
                gridView.setAdapter(sectionAdapter);

                // Both lists are replaced by empty ones, because the header loop above appends to
                // sectionHeaders and depends on it being empty at the start.
                loadedItems = new ArrayList<>();
                sectionHeaders = new ArrayList<>();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // closeButton is visible only in selection mode, so the first back press just leaves
        // selection.
        if (closeButton.getVisibility() == View.VISIBLE) {
            setSelectionMode(false);
        } else {
            // The stored screen count goes up by one on each back press until it reaches
            // rewardedFrequency; until then no interstitial is tried.
            MyApplication.rewardedLevel = MyApplication.getAppScreenCount(this);
            if (MyApplication.rewardedLevel < MyApplication.rewardedFrequency) {
                MyApplication.setAppScreenCount(this, MyApplication.rewardedLevel + 1);
                try {
                    // When the per-activity "rate_dialog" preference is true, back goes on to the
                    // dispatcher. Otherwise RateDialog is shown and the screen stays open.
                    if (prefs.getBoolean("rate_dialog", false)) {
                        getOnBackPressedDispatcher().onBackPressed();
                    } else {
                        try {
                            new RateDialog().show(getFragmentManager(), "");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            } else if (MyApplication.showRewarded) {
                InterstitialAd interstitialAd = AdManager.interstitialAd;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new DateInterstitialListener(this));
                    interstitialAd.show();
                } else {
                    AdManager.loadInterstitial(this);
                    try {
                        if (!prefs.getBoolean("rate_dialog", false)) {
                            try {
                                new RateDialog().show(getFragmentManager(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Finishes with no exit animation; the same rule applies in the branch
                            // below when showRewarded is false.
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                try {
                    if (prefs.getBoolean("rate_dialog", false)) {
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        try {
                            new RateDialog().show(getFragmentManager(), "");
                        } catch (Exception e32) {
                            e32.printStackTrace();
                        }
                    }
                } catch (Exception e322) {
                    e322.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Matches closeButton's id from onCreate, so the close button leaves selection mode.
            case 2131362062:
                setSelectionMode(false);
                break;
            // Matches selectAllButton's id.
            case 2131362066:
                adapter.selectAll();
                break;
            // Matches deleteButton's id; the delete runs only if the user confirms the
            // ChoiceDialog through DateDeleteConfirmListener.
            case 2131362069:
                ChoiceDialog delete_dialog = new ChoiceDialog(new DateDeleteConfirmListener(this));
                delete_dialog.show(getFragmentManager(), "");
                break;
            // Matches moreButton's id. The popup menu depends on the mode: one menu with
            // DateMenuListener while selecting, another with DateSortMenuListener otherwise.
            case 2131362077:
                PopupMenu.OnMenuItemClickListener menuListener;
                PopupMenu menuBuilder = new PopupMenu(this, v);
                if (adapter.selectionEnabled) {
                    menuBuilder.inflate(2131623940);
                    menuListener = new DateMenuListener(this);
                } else {
                    menuBuilder.inflate(2131623939);
                    menuListener = new DateSortMenuListener(this);
                }
                menuBuilder.setOnMenuItemClickListener(menuListener);
                menuBuilder.show();
                break;
            case 2131362084:
                // A RESULT_OK from this screen runs the SETTINGS_CODE branch of onActivityResult.
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class)
                        .putExtra("DateScreen", true);
                startActivityForResult(intent, SETTINGS_CODE);
                break;
            // Matches shareButton's id; the selected content URIs are collected in display order.
            case 2131362085:
                shareFiles("", adapter.getSelectedUris());
                break;
            // Matches vaultButton's id. A loaded interstitial is shown first with VaultAdListener;
            // otherwise a load is requested and Vault_Activity opens at once.
            case 2131362092:
                InterstitialAd interstitialAd = AdManager.interstitialAd;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new VaultAdListener(this));
                    interstitialAd.show();
                } else {
                    AdManager.loadInterstitial(this);
                    try {
                        startActivity(new Intent(getApplicationContext(), Vault_Activity.class));
                    } catch (Exception e4) {
                        try {
                            e4.printStackTrace();
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean nightMode;
        // The stored night-mode setting chooses the app-wide night mode, the accent colour passed
        // to the section adapter, and below, the placeholder drawable.
        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            accentColor = getResources().getColor(2131099849);
            nightMode = true;
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            accentColor = getResources().getColor(2131099840);
            nightMode = false;
        }

        setContentView(2131558428);

        storageRoot = Environment.getExternalStorageDirectory();

        // Both values are read from storage on every create; gridCount drives the grid column
        // count.
        MyApplication.gridCount = MyApplication.getGridCount(this);
        MyApplication.mainGridCount = MyApplication.getMainGridCount(this);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL value, so images are requested at their full
        // size; the disk cache strategy is left to Glide.
        imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // thumbnailRequest loads a bundled drawable. DateAdapter passes it as the thumbnail
        // request, so it shows in each cell while the video frame loads.
        if (!nightMode) {
            thumbnailRequest = Glide.with(getApplicationContext())
                    .load(Integer.valueOf(2131230894))
                    .apply(imageOptions);
        } else {
            thumbnailRequest = Glide.with(getApplicationContext())
                    .load(Integer.valueOf(2131230876))
                    .apply(imageOptions);
        }
        gridView = findViewById(2131362015);
        // getPreferences keys the file by this activity's class, so "rate_dialog" here is separate
        // from other screens' preferences.
        prefs = getPreferences(Context.MODE_PRIVATE);

        // On Lollipop and later the grid takes part in nested scrolling, so its scrolling reaches
        // the CoordinatorLayout and collapses the app bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gridView.setNestedScrollingEnabled(true);
        }

        bottomNav = findViewById(2131361959);
        videosIntent = new Intent(getApplicationContext(), VideosActivity.class);
        audioIntent = new Intent(getApplicationContext(), AudioActivity.class);
        animationView = findViewById(2131362115);
        bottomLayout = findViewById(2131361887);
        titleText = findViewById(2131362349);
        findViewById(2131362076);
        selectAllButton = findViewById(2131362066);
        settingsButton = findViewById(2131362084);
        vaultButton = findViewById(2131362092);
        collapsingToolbar = findViewById(2131361947);
        appBar = findViewById(2131361888);
        moreButton = findViewById(2131362077);
        closeButton = findViewById(2131362062);
        shareButton = findViewById(2131362085);
        deleteButton = findViewById(2131362069);
        // An empty adapter until the first load, so the buttons work before it.
        adapter = new DateAdapter();

        NativeAdBase nativeAdBase = AdManager.nativeAd;
        if (nativeAdBase != null && nativeAdBase.isAdLoaded()) {
            AdManager.showNativeAd(this);
        } else {
            AdManager.loadNativeAd(this);
        }

        // Only loader 1100 gets a CursorLoader from onCreateLoader; 1000 is started too, but its
        // callbacks do nothing. Without permission the request uses code 1200, which
        // onRequestPermissionsResult answers.
        if (hasStoragePermission()) {
            sectionHeaders.clear();
            loadedItems.clear();
            LoaderManager loaderManager = getLoaderManager();
            loaderManager.initLoader(1000, null, this);
            loaderManager.initLoader(1100, null, this);
        } else {
            try {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mediaRefresher = new MediaScanQueue(this, new DateScanListener(this));
        // The bottom navigation is set to this screen's item before its listener is attached, so
        // this call does not reach onNavigationItemSelected.
        bottomNav.setSelectedItemId(2131361853);
        bottomNav.setOnNavigationItemSelectedListener(this);
        titleText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        vaultButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        findViewById(2131362062).setOnClickListener(this);
        // The animation view's clicks go to DateWhatsappClickListener rather than onClick.
        animationView.setOnClickListener(new DateWhatsappClickListener(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.
        if (id != 1100)
            return null;

        // Clearing both lists here keeps rows from an earlier load from mixing into the new one.
        sectionHeaders.clear();
        loadedItems.clear();

        // Queries all video columns with no filter, newest first by the datetaken column;
        // DateGroupComparator sorts the list again after loading.
        return new CursorLoader(getApplicationContext(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 1000:
                // Loader 1000 produces nothing to show.
                break;
            case 1100:
                // Only the first result after each start of the loader is used. The loader's own
                // reloads on media changes are left out, as this screen reloads by itself.
                if (cursor != null)
                    break;
                cursor = data;
                // Collects paths that MediaStore still lists but that no longer exist on disk, to
                // be scanned again below.
                ArrayList<String> invalidPaths = new ArrayList<>();
                if (cursor != null) {
                    try {
                        // On an empty cursor moveToFirst fails, and the first read inside the loop
                        // throws. The inner catch takes that, moveToNext then returns false, and
                        // no items are added.
                        cursor.moveToFirst();
                        do {
                            try {
                                int columnIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                                String path = cursor.getString(columnIndex);
                                File file = new File(path);
                                if (file.exists()) {
                                    try {
                                        int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                                        int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                                        // The content URI is the video table URI plus "/" and the
                                        // row's _ID. The type "2" later shows the video icon in
                                        // DateAdapter and sends the item to the .Videos folder
                                        // when hidden.
                                        loadedItems.add(new VideoItem(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))),
                                                file.getAbsolutePath(),
                                                "2",
                                                Long.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN))),
                                                height, width));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    invalidPaths.add(file.getAbsolutePath());
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } while (cursor.moveToNext());
                    } catch (Exception e3) {
                    }

                    // The loader owns the cursor and closes it; it redelivers it to a re-created
                    // screen.

                    try {
                        // Items are sorted before labelling, so the one-header-per-label-change
                        // rule depends on equal labels ending up next to each other.
                        Collections.sort(loadedItems, new DateGroupComparator());
                        displayedItems = new ArrayList<>();

                        String previous = "";
                        for (int i = 0; i < loadedItems.size(); i++) {
                            Date dateDB = new Date(loadedItems.get(i).dateTaken);
                            String dateString = new SimpleDateFormat("dd MMM yyyy").format(dateDB);

                            if (DateUtils.isToday(dateDB.getTime()))
                                dateString = "Today";

                            if (DateUtils.isToday(dateDB.getTime() + DateUtils.DAY_IN_MILLIS)) {
                                dateString = "Yesterday";
                            }

                            // Each sorted item is copied into a new VideoItem carrying its day
                            // label; the copies start with selected false.
                            VideoItem item = new VideoItem(loadedItems.get(i).uri, loadedItems.get(i).path, loadedItems.get(i).mediaType, loadedItems.get(i).dateTaken, loadedItems.get(i).height, loadedItems.get(i).width);
                            item.sectionLabel = dateString;
                            displayedItems.add(item);

                            if (!previous.equalsIgnoreCase(dateString)) {
                                sectionHeaders.add(new SectionHeader(i, dateString));
                                previous = dateString;
                            }
                        }

                        // A stored grid count of zero lets AdManager choose the columns from the
                        // item count; any other value is used as given.
                        if (MyApplication.gridCount == 0) {
                            gridView.setNumColumns(AdManager.getColumnCount(displayedItems.size()));
                        } else {
                            gridView.setNumColumns(MyApplication.gridCount);
                        }

                        try {
                            // A new DateAdapter is created for each load, so its selectionEnabled
                            // and lastHolder start fresh.
                            adapter = new DateAdapter();

                            sectionAdapter = new PinnedSectionAdapter(getApplicationContext(), adapter, 2131558485, 2131362020, 2131362019, accentColor);
                            sectionAdapter.setGridView(gridView);
                            sectionAdapter.sections = sectionHeaders.toArray(new SectionHeader[0]);
                            sectionAdapter.refresh();

                            gridView.setAdapter(sectionAdapter);

                            loadedItems = new ArrayList<>();
                            sectionHeaders = new ArrayList<>();
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when every file exists; an empty array is then passed to the scanner,
                // and DateMediaScanListener gets whatever the scanner reports.
                try {
                    String[] strArr = new String[invalidPaths.size()];
                    invalidPaths.toArray(strArr);
                    MediaScannerConnection.scanFile(getApplicationContext(), strArr, null, new DateMediaScanListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        switch (loader.getId()) {
            case 1000:
            case 1100:
                // Both loader ids are handled the same way; the stored cursor field is not cleared
                // here.
                loader.cancelLoad();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the same load as onCreate. A denial shows a long snackbar whose OK action
        // passes the same request code, 1200, to PermissionSnackbarListener.
        if (requestCode == 1200) {
            if (hasStoragePermission()) {
                sectionHeaders.clear();
                loadedItems.clear();
                LoaderManager loaderManager = getLoaderManager();
                loaderManager.initLoader(1000, null, this);
                loaderManager.initLoader(1100, null, this);
            } else {
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(2131361954), "First Get Gallery Storage Permission", Snackbar.LENGTH_LONG);
                    snackbar.setAction("OK", new PermissionSnackbarListener(this, 1200));
                    snackbar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void shareFiles(String folderPath, ArrayList<Uri> uris) {

        try {
            // Both branches build the same ACTION_SEND_MULTIPLE intent, so folderPath only has to
            // be non-null; a null one throws, and the catch still reaches the second
            // setSelectionMode call below.
            if (folderPath.equalsIgnoreCase("")) {

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

                shareIntent.setType("*/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // Selection is cleared before the share screen starts, so coming back shows the
                // normal toolbar.
                setSelectionMode(false);
                startActivity(shareIntent);

            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

                shareIntent.setType("*/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                setSelectionMode(false);
                startActivity(shareIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setSelectionMode(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Setting the same section adapter again makes the grid rebind its cells, so the selection
        // icons disappear.
        gridView.setAdapter(sectionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Selects this screen's tab again on return. With the listener attached, a call that
            // reaches onNavigationItemSelected hits the case for 2131361853, which does nothing.
            bottomNav.setSelectedItemId(2131361853);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131361853:
                break;
            // The audio and videos items start their screens and finish this one. The settings
            // item keeps this screen open and, unlike the settings button, expects no result.
            case 2131361854:
                overridePendingTransition(R.anim.nav_slide_in, R.anim.nav_slide_out);
                startActivity(audioIntent);
                finish();
                break;
            case 2131361871:
                overridePendingTransition(R.anim.nav_slide_in, R.anim.nav_slide_out);
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                return true;
            case 2131361873:
                // The stored screen-open count is set to 1 before going to the videos screen.
                MyApplication.setAppScreenOpenCount(this, 1);
                overridePendingTransition(R.anim.nav_slide_in, R.anim.nav_slide_out);
                startActivity(videosIntent);
                finish();
                return true;
            default:
                return true;
        }
        return true;
    }

    public boolean hasStoragePermission() {

        // Below Marshmallow, permissions are granted at install, so true is returned; a failing
        // check counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * getCursor returns whatever onLoadFinished stored last; the loader closes it when it is
     * replaced or reset.
     */
    public static Cursor getCursor(DateActivity instance) {
        return instance.cursor;
    }

    /**
     * Returns the cursor it stored. Passing null reopens the guard in onLoadFinished, so loader
     * 1100's next delivery rebuilds the list.
     */
    public static Cursor setCursor(DateActivity instance, Cursor cursor) {
        instance.cursor = cursor;
        return cursor;
    }

    public static PinnedSectionGridView getGridView(DateActivity instance) {
        return instance.gridView;
    }

    /**
     * One grid cell's data. dateTaken is boxed and passed to new Date, so it must be non-null;
     * rows from the cursor always get a value through getLong. sectionLabel is set after
     * construction, in onLoadFinished.
     */
    public class VideoItem {
        public Uri uri;
        public String path;
        public String sectionLabel;
        public String mediaType;
        public Long dateTaken;
        public int height, width;
        public boolean selected = false;

        public VideoItem(Uri uri, String path, String mediaType, Long dateTaken, int height, int width) {
            this.uri = uri;
            this.path = path;
            this.sectionLabel = sectionLabel;
            this.mediaType = mediaType;
            this.dateTaken = dateTaken;
            this.height = height;
            this.width = width;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class PasteFilesTask extends AsyncTask {
        public final DateActivity activity = DateActivity.this;
        public String folderPath;
        /**
         * Source paths of files that were moved, used only in move mode.
         */
        public ArrayList<String> paths = new ArrayList<>();
        public ArrayList<String> newPaths = new ArrayList<>();
        /**
         * Shared state for getUniqueFile's recursion; both are reset to zero before each target,
         * so counts never carry over between files.
         */
        public int renameCount = 0;
        public int index = 0;
        public ArrayList<VideoItem> filesList = new ArrayList<>();
        public boolean failed = false;

        public PasteFilesTask(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Object doInBackground(Object[] objArr) {

            // The selection is read from displayedItems on the worker thread. Flags changed on the
            // UI thread while this runs may or may not be seen.
            for (int i = 0; i < displayedItems.size(); i++) {
                if (displayedItems.get(i).selected) {
                    filesList.add(displayedItems.get(i));
                }
            }

            File file = new File(this.folderPath);
            try {

                try {
                    // If folderPath is not a directory, listFiles returns null and the
                    // NullPointerException is caught just below, so the copy or move still runs.
                    if (file.listFiles().length == 1) {
                        try {
                            File onlyFile = file.listFiles()[0].getAbsoluteFile();
                            // A folder that holds only a file with one of these two exact names
                            // has it deleted, and its path is queued for scanning.
                            if (onlyFile.getName().equalsIgnoreCase("Xnak2p12fom_l082.png") || (onlyFile.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4"))) {
                                if (onlyFile.exists()) {
                                    onlyFile.delete();
                                    newPaths.add(onlyFile.getAbsolutePath());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (copyMode) {
                    for (int i = 0; i < filesList.size(); i++) {
                        try {
                            File sourceLocation = new File(filesList.get(i).path);
                            try {

                                if (sourceLocation.exists() && file.exists()) {
                                    // Files outside storageRoot are skipped, and failed stays
                                    // unchanged.
                                    if (sourceLocation.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                        try {
                                            File targetLocation = new File(file + "/" + sourceLocation.getName());
                                            // A file pasted into its own folder maps to itself and
                                            // is skipped, so it is not copied onto itself.
                                            if (targetLocation.getAbsolutePath().equalsIgnoreCase(sourceLocation.getAbsolutePath())) {

                                            } else {
                                                try {
                                                    File targetF = getUniqueFile(targetLocation);
                                                    renameCount = 0;
                                                    index = 0;
                                                    copyFile(sourceLocation, targetF);
                                                    newPaths.add(targetF.getAbsolutePath());
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                    // Any copy error marks the batch as failed, but the
                                                    // loop goes on with the remaining files.
                                                    failed = true;
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {

                    for (int i = 0; i < filesList.size(); i++) {
                        try {
                            File sourceLocation = new File(filesList.get(i).path);
                            try {

                                if (sourceLocation.exists() && file.exists()) {
                                    if (sourceLocation.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                        try {
                                            File targetLocation = new File(file + "/" + sourceLocation.getName());
                                            try {
                                                renameCount = 0;
                                                index = 0;
                                                File f = getUniqueFile(targetLocation);
                                                // renameTo returns false instead of throwing when a
                                                // move cannot be done, so that case sets failed.
                                                // Exceptions in this block are swallowed without
                                                // setting it.
                                                if (sourceLocation.renameTo(f)) {
                                                    newPaths.add(f.getAbsolutePath());
                                                    paths.add(sourceLocation.getAbsolutePath());
                                                } else {
                                                    failed = true;
                                                }
                                            } catch (Exception e4) {
                                            }
                                        } catch (Exception e522) {

                                        }
                                    }

                                }
                            } catch (Exception e6) {
                                e6.printStackTrace();
                            }
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }

                }

            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            // doInBackground always returns null, so the cast to String passes.
            super.onPostExecute((String) obj);
            newPaths.addAll(paths);
            mediaRefresher.enqueueAll(newPaths);

            // A batch with a failed move or copy gets no success toast.
            if (!copyMode && !failed) {
                Toast.makeText(getApplicationContext(), "Items Move Successfully", Toast.LENGTH_LONG).show();
            } else if (copyMode && !failed) {
                Toast.makeText(getApplicationContext(), "Items Paste Successfully", Toast.LENGTH_LONG).show();
            }

            // The Handler is created on the main thread in onPostExecute, so DatePasteDoneRunnable
            // runs there one second later.
            new Handler().postDelayed(new DatePasteDoneRunnable(this), 1000);
        }

        /**
         * Finds a free name by recursion, always retrying from the base name. Example with
         * clip.mp4 taken: it tries clip(0).mp4. If that is taken too, it goes back to clip.mp4
         * with index 1 and tries clip(1).mp4, and so on. The inner loop rewrites newName on each
         * pass, so only "(" + index + ")" counts. Callers reset renameCount and index to 0 before
         * each new target. A name with no dot gets no extension, so "clip" gives "clip(0)".
         */
        public final File getUniqueFile(File destinationFile) {
            renameCount++;
            if (destinationFile.exists()) {
                try {
                    // With no dot, lastIndexOf gives -1 and the substring starts at 0, so
                    // extension is the whole name. It is only appended when a dot exists.
                    String extension = destinationFile.getName().substring(destinationFile.getName().lastIndexOf(".") + 1);
                    String fName = destinationFile.getName();

                    if (destinationFile.getName().lastIndexOf(".") >= 0) {
                        try {
                            fName = destinationFile.getName().substring(0, destinationFile.getName().lastIndexOf("."));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    String newName = "";
                    for (int i = 0; i < renameCount; i++) {
                        try {
                            newName = "(" + index + ")";
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }

                    index++;
                    String path = destinationFile.getParent() + "/" + (fName + newName + (destinationFile.getName().lastIndexOf(".") >= 0 ? "." + extension : ""));
                    File f = new File(path);
                    if (f.exists()) {
                        try {
                            String nPath = (f.getAbsolutePath().replace(newName, ""));
                            f = new File(nPath);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }

                    return getUniqueFile(f);
                } catch (Exception e5) {
                    e5.printStackTrace();
                    // If building a name throws, the name passed in is returned even though it is
                    // taken.
                    return destinationFile;
                }
            }
            return destinationFile;
        }

        public final void copyFile(File sourceLocation, File targetLocation) throws IOException {
            try (FileInputStream fileInputStream = new FileInputStream(sourceLocation); FileOutputStream fileOutputStream = new FileOutputStream(targetLocation)) {
                FileChannel inChannel = fileInputStream.getChannel();
                FileChannel outChannel = fileOutputStream.getChannel();
                // Copies in 64 KiB chunks through one direct buffer: flip readies the bytes just
                // read for writing, and clear readies the buffer for the next read.
                ByteBuffer buffer = ByteBuffer.allocateDirect(65536);
                while (inChannel.read(buffer) != -1) {
                    try {
                        buffer.flip();
                        outChannel.write(buffer);
                        buffer.clear();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        throw e2;
                    }
                }
                outChannel.close();
                inChannel.close();
                // Both the source and the copy go into newPaths, so a successful paste lists the
                // target here and again in the caller.
                newPaths.add(sourceLocation.getAbsolutePath());
                newPaths.add(targetLocation.getAbsolutePath());
            } catch (Exception e3) {
                e3.printStackTrace();
                // The exception is rethrown, so the caller marks the batch as failed.
                throw e3;
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MoveToHiddenFolderTask extends AsyncTask {
        public final DateActivity activity = DateActivity.this;
        /**
         * Source paths of the files that moved; they are queued with the new paths when the task
         * finishes.
         */
        public ArrayList<String> originalPaths = new ArrayList<>();
        public ArrayList<String> newPaths = new ArrayList<>();
        public int renameCount = 0;
        public int index = 0;
        public ArrayList<VideoItem> filesList = new ArrayList<>();
        public boolean failed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Object doInBackground(Object[] objArr) {

            for (int i = 0; i < displayedItems.size(); i++) {
                if (displayedItems.get(i).selected) {
                    filesList.add(displayedItems.get(i));
                }
            }

            File photoFolder, videoFolder;
            photoFolder = new File(Environment.getExternalStorageDirectory() + "/" + ".hd.videoplayer.android.apps.video.player" + "/" + ".Photos" + "/");
            if (!photoFolder.exists()) {
                // Both folders are created on every run when missing; a failure there shows up as
                // file.exists() being false, and those items are skipped.
                photoFolder.mkdirs();
                photoFolder.mkdir();
            }
            videoFolder = new File(Environment.getExternalStorageDirectory() + "/" + ".hd.videoplayer.android.apps.video.player" + "/" + ".Videos" + "/");
            if (!videoFolder.exists()) {
                videoFolder.mkdirs();
                videoFolder.mkdir();
            }
            try {
                for (int i = 0; i < filesList.size(); i++) {
                    try {
                        File sourceLocation = new File(filesList.get(i).path);
                        File file = null;
                        if (filesList.get(i).mediaType.equalsIgnoreCase("1")) {
                            file = photoFolder;
                        } else {
                            file = videoFolder;
                        }
                        try {
                            if (sourceLocation.exists() && file.exists()) {
                                // As in PasteFilesTask, files outside storageRoot are skipped and
                                // failed is not set.
                                if (sourceLocation.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                    try {
                                        File targetLocation = new File(file + "/" + sourceLocation.getName());
                                        try {
                                            renameCount = 0;
                                            index = 0;
                                            File f = getUniqueFile(targetLocation);
                                            // A move that returns false sets failed, but
                                            // onPostExecute here never reads the flag and shows no
                                            // toast.
                                            if (sourceLocation.renameTo(f)) {
                                                newPaths.add(f.getAbsolutePath());
                                                originalPaths.add(sourceLocation.getAbsolutePath());
                                            } else {
                                                failed = true;
                                            }
                                        } catch (Exception e4) {
                                        }
                                    } catch (Exception e522) {

                                    }
                                }

                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((String) obj);
            newPaths.addAll(originalPaths);
            mediaRefresher.enqueueAll(newPaths);

            // HideItemsRunnable runs on the main thread one second after the paths are queued.
            new Handler().postDelayed(new HideItemsRunnable(this), 1000);
        }

        /**
         * Follows the same naming steps as PasteFilesTask.getUniqueFile, with this task's own
         * renameCount and index, reset before each target.
         */
        public final File getUniqueFile(File destinationFile) {
            renameCount++;
            if (destinationFile.exists()) {
                try {
                    String extension = destinationFile.getName().substring(destinationFile.getName().lastIndexOf(".") + 1);
                    String fName = destinationFile.getName();

                    if (destinationFile.getName().lastIndexOf(".") >= 0) {
                        try {
                            fName = destinationFile.getName().substring(0, destinationFile.getName().lastIndexOf("."));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    String newName = "";
                    for (int i = 0; i < renameCount; i++) {
                        try {
                            newName = "(" + index + ")";
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }

                    String path;
                    index++;
                    path = destinationFile.getParent() + "/" + (fName + newName + (destinationFile.getName().lastIndexOf(".") >= 0 ? "." + extension : ""));

                    File f = new File(path);
                    if (f.exists()) {
                        try {
                            String nPath = (f.getAbsolutePath().replace(newName, ""));
                            f = new File(nPath);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }

                    return getUniqueFile(f);
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return destinationFile;
                }
            }
            return destinationFile;
        }
    }

    /**
     * Draws the cells straight from the outer displayedItems, so replacing that list and calling
     * notifyDataSetChanged is enough to redraw. Positions are plain list indexes.
     */
    public class DateAdapter extends BaseAdapter {
        public final DateActivity activity = DateActivity.this;
        public LayoutInflater inflater;
        public boolean selectionEnabled = false;
        public ViewHolder lastHolder;

        public DateAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
            inflater.inflate(2131558487, null);
        }

        @Override
        public int getCount() {
            // Any failure in reading the size reports zero cells.
            try {
                return displayedItems.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return displayedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Marks every item selected and shows the count as the title. It does not turn on
         * selectionEnabled, so the check icons only appear if selection mode is already active.
         */
        public void selectAll() {
            for (int i = 0; i < displayedItems.size(); i++) {
                displayedItems.get(i).selected = true;
            }
            titleText.setText(TextBuilder.create("").append(displayedItems.size()).toString());
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public ImageView thumbnail;
            public ImageView selectionIcon, typeIcon;
        }

        /**
         * Collects the content URIs of the selected items in display order; the list is empty when
         * nothing is selected.
         */
        public ArrayList<Uri> getSelectedUris() {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < displayedItems.size(); i++) {
                if (displayedItems.get(i).selected) {
                    uris.add(displayedItems.get(i).uri);
                }
            }
            return uris;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // The holder is reused through the view tag. lastHolder refers only to the cell
            // bound last.
            if (convertView == null) {
                convertView = inflater.inflate(2131558487, null);
                lastHolder = new ViewHolder();
                lastHolder.thumbnail = convertView.findViewById(2131362060);
                lastHolder.selectionIcon = convertView.findViewById(2131362229);
                lastHolder.typeIcon = convertView.findViewById(2131362061);
                convertView.setTag(lastHolder);
            } else {
                lastHolder = (ViewHolder) convertView.getTag();
            }

            final DateActivity.VideoItem currentItem = displayedItems.get(position);

            try {
                // Each bind starts a new Glide load of the item's content URI into the reused
                // ImageView, so a recycled cell gets the new video's frame, with the bundled
                // drawable shown first.
                RequestBuilder<Drawable> loader = Glide.with(getApplicationContext())
                        .load(currentItem.uri);

                loader.thumbnail(thumbnailRequest);
                loader.into(lastHolder.thumbnail);
            } catch (Exception e) {
            }

            try {
                // Only items typed "2" show the type icon; any other type hides it, so recycled
                // cells do not keep a stale icon.
                if (currentItem.mediaType.equalsIgnoreCase("2")) {
                    lastHolder.typeIcon.setVisibility(View.VISIBLE);
                } else {
                    lastHolder.typeIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The check icon needs both selection mode and the item's flag. Leaving selection mode
            // hides every icon, even before the flags are cleared.
            if (selectionEnabled && currentItem.selected) {
                lastHolder.selectionIcon.setVisibility(View.VISIBLE);
            } else {
                lastHolder.selectionIcon.setVisibility(View.GONE);
            }

            // New listeners are attached on every bind with the current item and position, so a
            // recycled cell never acts on the item it showed before.
            convertView.setOnClickListener(new DateItemClickListener(this, currentItem, position));
            convertView.setOnLongClickListener(new DateItemLongClickListener(this));
            return convertView;
        }
    }
}
