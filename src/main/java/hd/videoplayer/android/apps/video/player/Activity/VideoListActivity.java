/*
 * Shows the videos of one folder from the device media store as a multi-column grid or a
 * one-column list, and lets the user select, share, delete, hide, copy or move them. The folder
 * path and name come from intent extras; once storage permission is confirmed in onResume, a
 * CursorLoader queries the media store and onLoadFinished rebuilds videoItems, which
 * VideoGridAdapter draws with Glide thumbnails. Selection state is kept in each MediaItem's
 * selected flag together with the adapter's selectMode, and clicks on header views are dispatched
 * by id through onClick. HideFilesTask and PasteFilesTask move or copy the items in pendingItems
 * on a background thread, then queue the affected paths on mediaRefresher. Leaving the screen sets
 * a result from resultOk and may first show an interstitial ad, depending on counters shared in
 * MyApplication.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.request.RequestOptions;

import actions.VideoListMenuListener;
import actions.VideoListColumnsMenuListener;
import actions.VideoListCloseAdListener;
import actions.VideoListInterstitialListener;
import actions.VideoListVisibilityRunnable;
import actions.VideoListMediaScanListener;
import actions.VideoListExitClickListener;
import actions.PermissionSnackbarListener;
import actions.NativeAdPostRunnable;
import actions.VideoDeleteScanListener;
import actions.VideoListBackPressAdListener;
import actions.VideoListInterstitialDismissListener;
import actions.VideoListRefreshRunnable;
import actions.VideoListDeleteDialogListener;
import actions.VideoListItemClickListener;
import actions.VideoItemLongClickListener;
import actions.HideItemsTask;
import actions.VideoListRefresher;

import app.filemanager.dialogs.ChoiceDialog;

import app.media.MediaScanQueue;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import androidx.appcompat.widget.PopupMenu;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;



import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.MediaItem;

/**
 * Serves as its own loader callback for the media store query and as the click listener for the
 * header views registered in onCreate, so every one of those clicks arrives in onClick and is told
 * apart by view id.
 */
public class VideoListActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Folder name from the intent; onLoadFinished keeps only rows whose parent directory has this
     * name, compared ignoring case.
     */
    public String directoryName;
    public GridView gridView;
    /**
     * Items on screen; each load replaces the list instead of clearing it, and the adapter reads
     * this field on every call, so notifyDataSetChanged is enough to show the new list.
     */
    public ArrayList<MediaItem> videoItems = new ArrayList<>();
    public VideoGridAdapter adapter;
    public ImageView shareButton, editButton, backButton, menuButton, viewToggleButton;
    /**
     * Chooses copy (true) or move (false) when PasteFilesTask runs.
     */
    public boolean isCopy = true;
    /**
     * Absolute folder path from the intent; used as the media store LIKE filter, as the title
     * source and for the storageRoot check before deleting.
     */
    public String folderPath = "";
    /**
     * Cleared after the first load with ads enabled, so the native ad is set up at most once per
     * activity instance.
     */
    public boolean adPending = true;
    /**
     * Decides whether leaving the screen reports RESULT_OK or RESULT_CANCELED.
     */
    public boolean resultOk = false;
    /**
     * Items handed to HideFilesTask or PasteFilesTask; the tasks read this list on their
     * background thread, so it has to be filled before execute is called.
     */
    public ArrayList<MediaItem> pendingItems = new ArrayList<>();
    /**
     * External storage directory; the tasks only touch source files whose absolute path starts
     * with it, and deleting is only offered for folders under it.
     */
    public File storageRoot;
    /**
     * Set from the result of request 122; while false, onResume does not start the loader.
     */
    public boolean canLoad = true;
    /**
     * Placeholder request shown while each thumbnail loads; onCreate picks its image by night
     * mode.
     */
    public RequestBuilder<Drawable> thumbnailRequest;
    public MediaScanQueue mediaRefresher;
    /**
     * True for the multi-column grid, false for the one-column list; getView also uses it to pick
     * the item layout.
     */
    public boolean gridMode = true;
    public RequestOptions requestOptions;
    /**
     * Colour for list-mode titles and durations; onCreate replaces the default with a resource
     * colour.
     */
    public int textColor = Color.BLACK;
    public TextView titleView;

    /**
     * Clears every item's flag; the caller must still call notifyDataSetChanged for the check
     * marks to change.
     */
    public void clearSelection() {
        for (int i = 0; i < videoItems.size(); i++) {
            videoItems.get(i).selected = false;
        }
    }

    /**
     * Counts flagged items by a full scan; an empty list gives 0.
     */
    public int selectedCount() {
        int count = 0;
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i).selected) count++;
        }
        return count;
    }

    /**
     * Turns a millisecond count into mm:ss, or h:mm:ss with two-digit hours once a full hour is
     * reached. Examples: 45000 gives 00:45, 65000 gives 01:05, and 3725000 gives 3725 s and 62
     * min, hence 01:02:05. A null input gives an empty string.
     */
    public static String formatDuration(String duration) {
        if (duration == null) return "";
        // Throws NumberFormatException when the trimmed text is not a whole number; getView passes
        // String.valueOf of an int, which always parses.
        long milliseconds = Long.parseLong(duration.trim());
        // Integer division truncates before floor is applied, so 1999 ms gives 1 s.
        long totalSeconds = (long) Math.floor(milliseconds / 1000);
        // Under a minute the minutes field is fixed to 00.
        if (totalSeconds <= 59L) {
            return new StringBuilder("00:").append(twoDigits((int) totalSeconds)).append("").toString();
        }
        long minutes = (long) Math.floor(totalSeconds / 60L);
        // The hours field is added only from 60 minutes on; minutes and seconds are each reduced
        // modulo 60.
        return (minutes <= 59L ? "" : new StringBuilder().append(twoDigits((int) ((long) Math.floor(minutes / 60L))))
                .append(":").toString())
                + twoDigits((int) (minutes % 60L)) + ":" + twoDigits((int) (totalSeconds % 60L));
    }

    /**
     * Left-pads values below 10 with a zero, so 7 becomes 07; 10 and above are printed unchanged.
     */
    public static String twoDigits(int digits) {
        return digits < 10 ? new StringBuilder().append("0").append(digits).toString() : digits + "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362062:
                // While selecting, this click leaves selection mode: flags are cleared, the header
                // is reset through setSelectionMode, the title returns to the folder name and the
                // grid is redrawn, with the activity kept open.
                if (adapter.selectMode) {
                    clearSelection();
                    adapter.selectMode = false;
                    setSelectionMode(false);
                    File folderFile = new File(folderPath);
                    titleView.setText(folderFile.getName());
                    adapter.notifyDataSetChanged();
                    backButton.setImageResource(2131230985);

                } else {
                    // Leaving: the result code follows resultOk; the shared bannerLevel is raised
                    // on each exit until it reaches bannerFrequency, and only after that, with
                    // showBanner on, is an interstitial tried.
                    if (resultOk) {
                        setResult(RESULT_OK);
                        if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                            MyApplication.bannerLevel++;
                        } else if (MyApplication.showBanner) {
                            InterstitialAd interstitialAdFb = AdManager.interstitialAd;
                            // A loaded ad is shown and the method returns without finishing, with
                            // this activity handed to the ad listener. Without a loaded ad a new
                            // one is requested and the activity finishes below.
                            if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
                                interstitialAdFb.setAdListener(new VideoListCloseAdListener(VideoListActivity.this));
                                interstitialAdFb.show();
                                return;
                            }
                            AdManager.loadInterstitial(VideoListActivity.this);

                        }
                    } else {
                        setResult(RESULT_CANCELED);
                        if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                            MyApplication.bannerLevel++;
                        } else if (MyApplication.showBanner) {
                            InterstitialAd interstitialAdFb2 = AdManager.interstitialAd;
                            if (interstitialAdFb2 != null && interstitialAdFb2.isAdLoaded()) {
                                interstitialAdFb2.setAdListener(new VideoListInterstitialListener(VideoListActivity.this));
                                interstitialAdFb2.show();
                                return;
                            }
                            AdManager.loadInterstitial(VideoListActivity.this);

                        }
                    }
                    // Reached whenever no ad was shown, including while the counter is still below
                    // the frequency.
                    try {
                        finish();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            // Deleting is offered only when the folder lies under storageRoot; any other location
            // gets a toast and no dialog.
            case 2131362069:
                File contextPath = new File(folderPath);
                if (contextPath.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                    new ChoiceDialog(new VideoListDeleteDialogListener(this)).show(getFragmentManager(), "");
                } else {
                    Toast.makeText(getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // The menu resource and its listener depend on selectMode: one pair while selecting,
            // another otherwise.
            case 2131362077:
                PopupMenu popup = new PopupMenu(this, view);
                if (adapter.selectMode) {
                    popup.inflate(2131623940);
                    popup.setOnMenuItemClickListener(new VideoListMenuListener(this));
                } else {
                    popup.inflate(2131623939);
                    popup.setOnMenuItemClickListener(new VideoListColumnsMenuListener(this));
                }
                popup.show();
                break;
            // Collects the content URIs of the selected items in list order and sends them in one
            // share intent; with nothing selected the list is empty but the intent is still
            // started.
            case 2131362085:
                ArrayList<Uri> shareUris = new ArrayList<>();
                int i = 0;
                while (i < videoItems.size()) {
                    if (videoItems.get(i).selected) {
                        shareUris.add(videoItems.get(i).uri);
                    }
                    i++;
                }
                shareFiles(shareUris);
                // A refresh runnable is posted to the UI thread right after the share intent is
                // started.
                runOnUiThread(new VideoListRefreshRunnable(this));
                return;
            // Toggles the layout: a stored flag of true means list mode, so reading true switches
            // to the grid, and the opposite value is written back at the end. RESULT_OK is set in
            // both directions.
            case 2131362074:
                boolean viewType = MyApplication.getViewType(this);
                if (viewType) {
                    gridMode = true;
                    setResult(RESULT_OK);
                    gridView.setNumColumns(MyApplication.gridCount);
                    viewToggleButton.setImageResource(2131230886);
                    // A new adapter is set so the GridView drops its recycled item views; getView
                    // only inflates when handed null, so reused views would keep the layout of the
                    // previous mode.
                    adapter = new VideoGridAdapter(getApplicationContext());
                } else {
                    gridMode = false;
                    setResult(RESULT_OK);
                    gridView.setNumColumns(1);
                    viewToggleButton.setImageResource(2131230895);
                    adapter = new VideoGridAdapter(getApplicationContext());
                }
                gridView.setAdapter(adapter);
                MyApplication.setViewTypeFlag(this, !viewType);
                break;
        }
    }


    /**
     * Binds videoItems to the grid; selectMode decides whether check marks are drawn, and the
     * activity reads it to decide what its back and menu clicks do.
     */
    public class VideoGridAdapter extends BaseAdapter {

        public boolean selectMode = false;
        public VideoListActivity activity = VideoListActivity.this;
        public LayoutInflater inflater;

        /**
         * Item views are inflated through the context given here, which the activity passes as the
         * application context.
         */
        public VideoGridAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }


        @Override
        public int getCount() {
            return videoItems.size();
        }


        /**
         * Returns no item and id 0; getView reads videoItems directly by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Inflates only when no recycled view is supplied; the layout is fixed by gridMode at
            // that moment.
            if (view == null) {
                view = gridMode ? inflater.inflate(2131558448, null) : inflater.inflate(2131558443, null);
            }
            ImageView thumb = ((ImageView) view.findViewById(2131361973));
            ImageView gridOverlay = ((ImageView) view.findViewById(2131362116));
            ImageView check = ((ImageView) view.findViewById(2131362083));

            // Glide loads the video's content URI and shows thumbnailRequest until the real frame
            // is ready.
            RequestBuilder<Drawable> request
                    = Glide.with(getApplicationContext()).load(videoItems.get(position).uri);
            request.thumbnail(VideoListActivity.this.thumbnailRequest);
            request.into(thumb);
            thumb.setVisibility(View.VISIBLE);

            // List rows show the file name and formatted duration and hide the overlay; grid cells
            // show only the overlay.
            if (!gridMode) {
                TextView title = ((TextView) view.findViewById(2131361972));
                TextView duration = ((TextView) view.findViewById(2131362185));
                title.setText(new File(videoItems.get(position).path).getName());
                duration.setText(formatDuration(String.valueOf(videoItems.get(position).duration)));
                title.setTextColor(VideoListActivity.this.textColor);
                duration.setTextColor(VideoListActivity.this.textColor);
                gridOverlay.setVisibility(View.GONE);
            } else {
                gridOverlay.setVisibility(View.VISIBLE);
            }

            // The check icon reflects the item's selected flag and is hidden outside selection
            // mode.
            if (selectMode) {
                check.setImageResource(videoItems.get(position).selected ? 2131230923 : 2131230931);
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
            }

            // Listeners are created on each bind, so a recycled view always carries the position
            // it currently shows.
            view.setOnClickListener(new VideoListItemClickListener(this, position));

            view.setOnLongClickListener(new VideoItemLongClickListener(this, view));

            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so AppCompat applies the chosen mode when the
        // activity is first created.
        boolean isNight = MyApplication.getInstance().isNightMode();
        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(2131558432);

        storageRoot = Environment.getExternalStorageDirectory();
        // Folder name and path are read from the starting intent.
        directoryName = getIntent().getStringExtra("directoryname");
        folderPath = getIntent().getStringExtra("listdata");

        gridView = (GridView) findViewById(2131361975);

        // A stored flag of true means list mode, so grid mode is its negation.
        gridMode = !MyApplication.getViewType(this);

        // Grid mode takes its column count from MyApplication; when that count is 0,
        // onLoadFinished sets one from the number of items.
        if (gridMode) {
            gridView.setNumColumns(MyApplication.gridCount);
        } else {
            gridView.setNumColumns(1);
        }
        textColor = getResources().getColor(2131099679);

        adapter = new VideoGridAdapter(getApplicationContext());
        gridView.setAdapter(adapter);

        shareButton = (ImageView) findViewById(2131362085);
        editButton = (ImageView) findViewById(2131362069);
        backButton = (ImageView) findViewById(2131362066);
        ImageView doneButton = (ImageView) findViewById(2131362076);
        menuButton = (ImageView) findViewById(2131362077);
        viewToggleButton = (ImageView) findViewById(2131362074);

        File folderFile = new File(folderPath);
        titleView = (TextView) findViewById(2131362363);
        titleView.setText(folderFile.getName());

        mediaRefresher = new MediaScanQueue(this, new VideoListMediaScanListener(this));
        // Integer.MIN_VALUE for both sizes is Glide's marker for original size, and the disk cache
        // strategy is left to Glide.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // The placeholder image differs between night and day mode.
        thumbnailRequest = isNight
                ? Glide.with(getApplicationContext()).load(Integer.valueOf(2131230876)).apply(requestOptions)
                : Glide.with(getApplicationContext()).load(Integer.valueOf(2131230894)).apply(requestOptions);

        // The view stored in backButton gets its own exit listener; the other header views go
        // through onClick.
        backButton.setOnClickListener(new VideoListExitClickListener(this));
        menuButton.setOnClickListener(this);
        viewToggleButton.setOnClickListener(this);
        findViewById(2131362062).setOnClickListener(this);
        findViewById(2131362069).setOnClickListener(this);
        findViewById(2131362085).setOnClickListener(this);

        // The toggle icon starts out matching the mode chosen above; onClick updates it on each
        // toggle.
        viewToggleButton.setImageResource(gridMode ? 2131230886 : 2131230895);

    }

    /**
     * Runs on every return to the screen: asks for the write permission with code 1200 when it is
     * missing, otherwise starts the media store loader unless selecting or blocked by canLoad.
     * initLoader with id 213 reuses an existing loader instead of starting a new query.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasStoragePermission()) {
            try {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!adapter.selectMode && canLoad) {
            getLoaderManager().initLoader(213, null, this);
        }
    }

    /**
     * True when no item is unflagged, so an empty list counts as all selected.
     */
    public boolean isAllSelected() {
        boolean allSelected = true;
        for (int i = 0; i < videoItems.size(); i++) {
            if (!videoItems.get(i).selected) {
                allSelected = false;
            }
        }
        return allSelected;
    }

    /**
     * Sets every item's flag; redrawing is left to the caller.
     */
    public void selectAll() {
        for (int i = 0; i < videoItems.size(); i++) {
            videoItems.get(i).selected = true;
        }
    }

    /**
     * Back first leaves selection mode, the same way the matching onClick case does, and keeps the
     * activity open.
     */
    @Override
    public void onBackPressed() {
        if (adapter.selectMode) {
            clearSelection();
            adapter.selectMode = false;
            setSelectionMode(false);
            File folderFile = new File(folderPath);
            titleView.setText(folderFile.getName());
            adapter.notifyDataSetChanged();
            backButton.setImageResource(2131230985);

            return;
        }
        // Unlike onClick, each branch here calls finish itself; only a shown interstitial returns
        // without finishing, leaving the activity open with the ad listener bound to it.
        if (resultOk) {
            setResult(RESULT_OK);
            // The counter counts exits; no ad is attempted until it reaches bannerFrequency, and
            // nothing here resets it.
            if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                MyApplication.bannerLevel++;
                try {
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!MyApplication.showBanner) {
                try {
                    finish();

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                InterstitialAd interstitialAdFb = AdManager.interstitialAd;
                if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
                    interstitialAdFb.setAdListener(new VideoListBackPressAdListener(this));
                    interstitialAdFb.show();
                    return;
                }
                // No ad was ready: one is requested for a later exit and the activity finishes
                // now.
                AdManager.loadInterstitial(this);
                try {
                    finish();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
        } else {
            setResult(RESULT_CANCELED);
            if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                MyApplication.bannerLevel++;
                try {
                    finish();

                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else if (!MyApplication.showBanner) {
                try {
                    finish();
                } catch (Exception e32) {
                    e32.printStackTrace();
                }
            } else {
                InterstitialAd interstitialAdFb2 = AdManager.interstitialAd;
                if (interstitialAdFb2 != null && interstitialAdFb2.isAdLoaded()) {
                    interstitialAdFb2.setAdListener(new VideoListInterstitialDismissListener(this));
                    interstitialAdFb2.show();
                    return;
                }
                AdManager.loadInterstitial(this);
                try {
                    finish();

                } catch (Exception e322) {
                    e322.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the URIs as a multiple-item share with a video MIME type; a failure to start the
     * intent is only logged.
     */
    public void  shareFiles(ArrayList<Uri> uris) {
        try {
            Intent share = new Intent();
            share.setAction("android.intent.action.SEND_MULTIPLE");
            share.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
            share.setType("video/*");
            share.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header change runs in a runnable on the UI thread, so this can be called from any
     * thread.
     */
    public void setSelectionMode(boolean mode) {
        try {
            runOnUiThread(new VideoListVisibilityRunnable(this, mode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request 122 controls whether onResume may load: OK allows it, any other result blocks
     * loading until a later OK arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {

                System.out.println("Activity requestCode  RESULT_OK  ===>>>>-1");
                canLoad = true;
            } else {
                canLoad = false;
                System.out.println("Activity requestCode  RESULT_CANCELED  ===>>>>0");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches every media store video whose path contains folderPath anywhere, newest first by
     * date taken; onLoadFinished narrows this to the exact folder. videoItems is replaced before
     * the query runs.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] arr = {"%" + folderPath + "%"};
        videoItems = new ArrayList<>();
        return new CursorLoader(getApplicationContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data like ? ", arr, "datetaken DESC");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Code 1200 pairs with the request in onResume; a grant starts the loader at once, a denial
     * shows a snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1200) {
            if (hasStoragePermission()) {
                getLoaderManager().initLoader(213, null, this);
            } else {
                try {
                    // The OK action retries through PermissionSnackbarListener.
                    Snackbar snackbar = Snackbar.make(findViewById(2131361954), "First Get Gallery Storage Permission", Snackbar.LENGTH_LONG);
                    snackbar.setAction("OK", new PermissionSnackbarListener(this, 1200));
                    snackbar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Below Android 6.0 permissions are granted at install time, so only newer versions are
     * checked at runtime.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Rebuilds videoItems from the cursor, keeping rows whose parent folder name equals
     * directoryName and whose file still exists. Paths of rows whose file is gone are collected
     * and passed to MediaScannerConnection.scanFile at the end.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        ArrayList<String> toRemovePaths = new ArrayList<>();
        videoItems = new ArrayList<>();
        int pathIndex;
        String path;
        try {
            pathIndex = c.getColumnIndex("_data");
            // With an empty cursor the first read in the loop throws and is caught for that row,
            // and moveToNext then ends the loop.
            c.moveToFirst();
            do {
                try {
                    path = c.getString(pathIndex);
                    File file = new File(path);
                    // The LIKE query also returns files in subfolders and paths that merely
                    // contain folderPath; this check keeps only files directly inside a folder
                    // with the expected name.
                    if (file.getParentFile().getName().equalsIgnoreCase(directoryName)) {
                        if (file.exists()) {
                            try {
                                // The content URI is built from the row's _id under the external
                                // video collection.
                                Uri uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + c.getString(c.getColumnIndex("_id")));

                                videoItems.add(new MediaItem(uri, path, true, Long.valueOf(c.getLong(c.getColumnIndex("date_modified")))
                                        , c.getInt(c.getColumnIndex("duration")), c.getInt(c.getColumnIndex("width"))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            toRemovePaths.add(file.getAbsolutePath());
                        }

                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } while (c.moveToNext());
            System.gc();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        if (gridMode && MyApplication.gridCount == 0) {
            // In grid mode with the automatic choice (0) the column count follows the number of items.
            gridView.setNumColumns(AdManager.getColumnCount(videoItems.size()));
        }
        adapter.notifyDataSetChanged();
        // The native ad is posted 200 ms later only for a grid of at most 36 items; otherwise
        // adPending is still cleared, so no later load sets it up.
        if (MyApplication.adsEnabledB && adPending && videoItems.size() <= 36 && gridMode) {
            adPending = false;

            final NativeAdLayout nativeAd = (NativeAdLayout) findViewById(2131362152);

            new Handler().postDelayed(new NativeAdPostRunnable(this, nativeAd), 200);

        } else if (MyApplication.adsEnabledB && adPending) {
            adPending = false;
        }

        // Every collected missing path, possibly none, is rescanned with the delete scan listener.
        String[] removePaths = toRemovePaths.toArray(new String[toRemovePaths.size()]);
        MediaScannerConnection.scanFile(getApplicationContext(), removePaths, null, new VideoDeleteScanListener(this));
    }



    /**
     * Moves each item in pendingItems into a hidden folder under external storage by renaming,
     * recording the old and new path of each successful move. It reads pendingItems and
     * storageRoot from the activity rather than its own parameters.
     */
    @SuppressLint("StaticFieldLeak")
    public class HideFilesTask extends AsyncTask<String, String, String> {
        public ArrayList<String> originalPaths = new ArrayList<>();

        public ArrayList<String> newPaths = new ArrayList<>();
        public int attemptCount = 0;
        public int suffixIndex = 0;
        public boolean failed = false;
        public VideoListActivity activity = VideoListActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... paths) {
            // The leading dots mark both folder names as hidden in Unix-style listings.
            String root = Environment.getExternalStorageDirectory() + "/.hd.videoplayer.android.apps.video.player/.Videos/";
            File rootFolder = new File(root);
            if (!rootFolder.exists()) {
                rootFolder.mkdirs();
                rootFolder.mkdir();
            }
            try {
                for (int i = 0; i < pendingItems.size(); i++) {
                    try {
                        File source = new File(pendingItems.get(i).path);
                        // Only existing files under storageRoot are moved; other files are skipped
                        // without setting failed.
                        if (source.exists() && rootFolder.exists() && source.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                            try {
                                File target = new File(rootFolder + "/" + source.getName());
                                // The suffix counters are reset before each file so every name
                                // search starts again at (0).
                                attemptCount = 0;
                                suffixIndex = 0;
                                File unique = uniqueFile(target);
                                // renameTo does not copy, so it returns false where a plain rename
                                // is not possible, for example across file systems; failed is then
                                // set and the file stays put.
                                if (source.renameTo(unique)) {
                                    newPaths.add(unique.getAbsolutePath());
                                    originalPaths.add(source.getAbsolutePath());
                                } else {
                                    failed = true;
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e22) {
                try {
                    e22.printStackTrace();
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Old and new paths are queued together on mediaRefresher, and HideItemsTask runs one
            // second later.
            newPaths.addAll(originalPaths);
            mediaRefresher.enqueueAll(newPaths);
            new Handler().postDelayed(new HideItemsTask(this), 1000);
        }

        // Appends a "(n)" suffix to the name until no file with that name exists.
        public final File uniqueFile(File file) {
            // Worked case: if a.mp4 exists, the first call uses suffixIndex 0 and tries a(0).mp4;
            // if that exists too, the suffix is stripped back to a.mp4, suffixIndex becomes 1 and
            // the next call tries a(1).mp4, so names are probed as a(0), a(1), a(2) until one is
            // free.
            attemptCount++;
            if (file.exists()) {
                try {
                    // Without a dot, lastIndexOf is -1, so extension becomes the whole name, name
                    // stays unchanged and no extension is appended below.
                    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String name = file.getName();
                    if (file.getName().lastIndexOf(".") >= 0) {
                        try {
                            name = file.getName().substring(0, file.getName().lastIndexOf("."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String append = "";
                    // Each pass assigns the same text, so append always ends up as the current
                    // suffixIndex in parentheses.
                    for (int i = 0; i < attemptCount; i++) {
                        try {
                            append = "(" + suffixIndex + ")";
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    File newFile = new File(file.getParent() + "/" + name + append + (file.getName().lastIndexOf(".") >= 0 ? "." + extension : ""));

                    // Stripping append returns to the base name, so the next call adds the
                    // following index instead of stacking suffixes.
                    if (newFile.exists()) {
                        try {
                            newFile = new File(newFile.getAbsolutePath().replace(append, ""));
                        } catch (Exception e222) {
                            e222.printStackTrace();
                        }
                    }
                    suffixIndex++;
                    return uniqueFile(newFile);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
            // Returned unchanged when nothing exists at that path, and also when building a new
            // name throws.
            return file;
        }
    }

    /**
     * Copies or moves each item in pendingItems into targetPath, as isCopy chooses, collecting
     * paths for rescanning and setting failed when an item cannot be handled.
     */
    @SuppressLint("StaticFieldLeak")
    public class PasteFilesTask extends AsyncTask<String, String, String> {
        public ArrayList<String> originalPaths = new ArrayList<>();
        public ArrayList<String> newPaths = new ArrayList<>();
        public int attemptCount = 0;
        public int suffixIndex = 0;
        public boolean failed = false;
        public String targetPath;
        public VideoListActivity activity = VideoListActivity.this;

        /**
         * targetPath is expected to be an existing directory; items are skipped while it does not
         * exist.
         */
        public PasteFilesTask(String target) {
            targetPath = target;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... paths) {
            File newPathDir = new File(targetPath);
            try {

                // listFiles returns null when the path is not a readable directory, which throws
                // here and is only logged. When the folder holds exactly one entry with either of
                // two fixed file names, that file is deleted and its path queued for rescan before
                // pasting.
                if (newPathDir.listFiles().length == 1) {
                    try {
                        File singleFile = newPathDir.listFiles()[0].getAbsoluteFile();
                        if (singleFile.getName().equalsIgnoreCase("Xnak2p12fom_l082.png") || singleFile.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4")) {
                            if (singleFile.exists()) {
                                singleFile.delete();
                                newPaths.add(singleFile.getAbsolutePath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Copy branch: a source is skipped when its target is the same path ignoring case,
                // so pasting into its own folder does nothing for that file.
                if (isCopy) {
                    for (int i = 0; i < pendingItems.size(); i++) {
                        try {
                            File source = new File(pendingItems.get(i).path);
                            if (source.exists() && newPathDir.exists() && source.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                try {
                                    File target = new File(newPathDir + "/" + source.getName());
                                    if (!target.getAbsolutePath().equalsIgnoreCase(source.getAbsolutePath())) {
                                        try {
                                            File unique = uniqueFile(target);
                                            // Here the counters are reset after the search, which
                                            // still leaves them at 0 for the next file.
                                            attemptCount = 0;
                                            suffixIndex = 0;
                                            // A copy failure is caught per file, sets failed and
                                            // moves on to the next item.
                                            copyFile(source, unique);
                                            newPaths.add(unique.getAbsolutePath());
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                            failed = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                } else {
                    // Move branch renames as HideFilesTask does and returns once every item has
                    // been tried.
                    for (int i = 0; i < pendingItems.size(); i++) {
                        try {
                            File source = new File(pendingItems.get(i).path);
                            if (source.exists() && newPathDir.exists() && source.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                try {
                                    File target = new File(newPathDir + "/" + source.getName());
                                    attemptCount = 0;
                                    suffixIndex = 0;
                                    File unique = uniqueFile(target);
                                    // Both paths are recorded only when the rename happened.
                                    if (source.renameTo(unique)) {
                                        newPaths.add(unique.getAbsolutePath());
                                        originalPaths.add(source.getAbsolutePath());
                                    } else {
                                        failed = true;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e222) {
                            e222.printStackTrace();
                        }
                    }
                    return null;
                }
            } catch (Exception e2222) {
                e2222.printStackTrace();
                return null;
            }

            return null;

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Old and new paths are queued together on mediaRefresher before the result toast.
            newPaths.addAll(originalPaths);
            mediaRefresher.enqueueAll(newPaths);
            // A batch with a failed move or copy gets no success toast.
            if (!isCopy && !failed) {
                Toast.makeText(getApplicationContext(), "Items Move Successfully", Toast.LENGTH_LONG).show();
            } else if (isCopy && !failed) {
                Toast.makeText(getApplicationContext(), "Items Paste Successfully", Toast.LENGTH_LONG).show();
            }

            // VideoListRefresher runs one second after the rescans are queued.
            new Handler().postDelayed(new VideoListRefresher(this), 1000);
        }

        // Appends a "(n)" suffix to the name until no file with that name exists.
        public final File uniqueFile(File file) {
            // Same probing as in HideFilesTask: name(0), name(1) and so on until a free name is
            // found; a file without a dot gets the suffix after its full name.
            attemptCount++;
            if (file.exists()) {
                try {
                    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String name = file.getName();
                    if (file.getName().lastIndexOf(".") >= 0) {
                        try {
                            name = file.getName().substring(0, file.getName().lastIndexOf("."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String append = "";
                    for (int i = 0; i < attemptCount; i++) {
                        try {
                            append = "(" + suffixIndex + ")";
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    File newFile = new File(file.getParent() + "/" + name + append + (file.getName().lastIndexOf(".") >= 0 ? "." + extension : ""));

                    if (newFile.exists()) {
                        try {
                            newFile = new File(newFile.getAbsolutePath().replace(append, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    suffixIndex++;
                    return uniqueFile(newFile);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
            return file;
        }

        /**
         * Streams the source into the destination through a 64 KiB direct buffer; FileOutputStream
         * creates or truncates the destination. Any read or write error is logged and rethrown to
         * the caller.
         */
        public final void copyFile(File in, File out) throws IOException {

            try (FileInputStream fis = new FileInputStream(in); FileOutputStream fos = new FileOutputStream(out)) {
                long startTimecopy = System.currentTimeMillis();
                FileChannel inChannel = fis.getChannel();
                FileChannel outChannel = fos.getChannel();
                int bufferSize = 65536;
                ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
                // read returns -1 at end of file; flip switches the buffer to draining the bytes
                // just read, and clear readies it for the next read.
                while (inChannel.read(buffer) != -1) {
                    try {
                        buffer.flip();
                        outChannel.write(buffer);
                        buffer.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                outChannel.close();
                inChannel.close();
                long estTimecopy = System.currentTimeMillis() - startTimecopy;
                // Source and destination are both added for rescanning, besides the destination
                // the caller records.
                newPaths.add(in.getAbsolutePath());
                newPaths.add(out.getAbsolutePath());
            } catch (Exception e2) {
                e2.printStackTrace();
                throw e2;
            }


        }
    }

}
