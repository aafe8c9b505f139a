/*
 * Lists the audio files in one folder and lets the user select, share, delete and relocate them.
 * onCreate reads the folder path and name from the launching intent and builds the adapter and
 * thumbnail request. onResume checks storage permission and starts loader 213. onCreateLoader
 * queries MediaStore for paths containing currentPath, and onLoadFinished keeps only files whose
 * parent folder has the expected name, rebuilding audioItems, which the adapter reads by position.
 * Selection lives in each item's selected flag, and the two background tasks act on pendingItems,
 * hand changed paths to mediaHelper for rescanning, then post a delayed follow-up runnable.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import actions.AudioHideRunnable;
import actions.AudioItemClickListener;
import actions.AudioListAdDismissListener;
import actions.AudioListAdListener;
import actions.AudioListDeleteDialogCallback;
import actions.AudioListExitClickListener;
import actions.AudioListInterstitialListener;
import actions.AudioListBackPressAdListener;
import actions.AudioListLongClickListener;
import actions.AudioListMenuListener;
import actions.AudioListSelectionMenuListener;
import actions.AudioListRefreshTask;
import actions.AudioRefreshRunnable;
import actions.AudioScanCompletedListener;
import actions.AudioListScanListener;
import actions.PermissionSnackbarListener;
import actions.VisibilityRunnable;

import app.filemanager.dialogs.ChoiceDialog;

import app.media.MediaScanQueue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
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
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import androidx.appcompat.widget.PopupMenu;





import text.TextBuilder;

import ads.AdManager;

import model.MediaItem;

/**
 * Serves as its own loader callback for the MediaStore cursor and as the click listener for the
 * toolbar buttons routed through onClick.
 */
public class AudioListActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    public GridView gridView;
    /**
     * Built once in onCreate with full disk caching and original-size loading, then applied to the
     * theme-dependent album placeholder.
     */
    public RequestOptions thumbnailOptions;
    /**
     * Album placeholder chosen by night mode in onCreate; each row uses it as the thumbnail
     * request shown while its main image loads.
     */
    public RequestBuilder<Drawable> thumbnailRequest;
    /**
     * backButton has its own exit listener set in onCreate; its icon is reset to ic_back whenever
     * selection mode is left. The other three buttons go through onClick.
     */
    public ImageView backButton, deleteButton, shareButton, moreButton;
    public AudioAdapter adapter;
    /**
     * From the "directoryname" extra; a row is listed only if its file's parent folder has this
     * name, compared ignoring case.
     */
    public String directoryName;
    /**
     * External storage directory; delete, move, copy and hide only act on paths that start with
     * its absolute path.
     */
    public File storageRoot;
    /**
     * Replaced by a new list on each load rather than cleared, which works because the adapter
     * reads this field on every call, not a saved reference.
     */
    public ArrayList<MediaItem> audioItems = new ArrayList<>();
    /**
     * In PasteTask, true means copy and false means move; the task reads it once on the background
     * thread and again when choosing its toast.
     */
    public boolean pasteMode = true;
    /**
     * From the "listdata" extra; used as the LIKE pattern in the query and, through its last path
     * segment, as the title.
     */
    public String currentPath = "";
    public boolean firstLoad = true;
    /**
     * Chooses RESULT_OK over RESULT_CANCELED when the screen is left through back or the toolbar
     * exit.
     */
    public boolean launchedForResult = false;
    /**
     * The items the background tasks act on; each task reads it from its worker thread, so it
     * should not change while a task runs.
     */
    public ArrayList<MediaItem> pendingItems = new ArrayList<>();
    /**
     * Receives the old and new paths after a task finishes so the media index can catch up; scan
     * results go to AudioListScanListener.
     */
    public MediaScanQueue mediaHelper;
    public TextView titleText;
    /**
     * Cleared by a non-OK result for request 122, which keeps onResume from starting the loader
     * again until an OK result sets it back.
     */
    public boolean reloadOnResume = true;
    /**
     * Replaced in onCreate by the main_color resource; applied to both text lines of every row.
     */
    public int textColor = Color.BLACK;

    /**
     * Turns each cursor row into a MediaItem and rebuilds the list, then asks the media scanner to
     * look at paths that are indexed but gone from disk.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Paths MediaStore still lists but which no longer exist on disk; they are scanned at the
        // end so the index can drop them.
        ArrayList<String> filesDeleted = new ArrayList<String>();
        audioItems = new ArrayList<>();
        try {
            int column_index = data.getColumnIndex(MediaStore.Audio.Media.DATA);

            // With zero rows, moveToFirst returns false and the first getString throws; the inner
            // catch absorbs it, moveToNext ends the loop, and the list stays empty. A null cursor
            // is absorbed by the outer catch in the same way.
            data.moveToFirst();
            do {
                try {
                    String path = data.getString(column_index);
                    File f = new File(path);
                    // The LIKE query matches any path containing currentPath, so this narrows to
                    // files whose direct parent has the expected name. For example, with
                    // directoryName "music", /sdcard/Music/a.mp3 is kept and
                    // /sdcard/Music/live/b.mp3 is skipped.
                    if (!f.getParentFile().getName().equalsIgnoreCase(directoryName))
                        continue;
                    // A missing file is recorded for the rescan but never listed.
                    if (!f.exists()) {
                        filesDeleted.add(f.getAbsolutePath());
                        continue;
                    }
                    try {
                        // Appends the row's _ID to the audio collection URI to form a per-item
                        // content URI; these URIs are what the share action sends.
                        Uri uri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + data.getString(data.getColumnIndex(MediaStore.Audio.Media._ID)));
                        int idx = data.getInt(data.getColumnIndex(MediaStore.Audio.Media._ID));
                        long date = data.getLong(data.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED));
                        MediaItem me = new MediaItem(uri, path, true, date, idx, 0);
                        try {
                            // Artist and title each have their own try, so a failure reading one
                            // leaves the other set and the item is still added.
                            me.artist = data.getString(data.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        try {
                            me.title = data.getString(data.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Items are added in cursor order, which onCreateLoader sets to DATE_ADDED
                        // descending, so the newest files come first.
                        audioItems.add(me);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            while (data.moveToNext());
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One column keeps the grid looking like a list; notifying afterwards redraws the rows
        // from the new audioItems.
        gridView.setNumColumns(1);
        adapter.notifyDataSetChanged();
        if (MyApplication.adsEnabledB && firstLoad) {
            int audioCount = audioItems.size();
        }
        // firstLoad flips only when ads are enabled, so with ads off it stays true across loads.
        if (MyApplication.adsEnabledB && firstLoad) {
            firstLoad = false;
        }
        // Converted to an array because scanFile takes String[]; it is an empty array when no
        // missing files were found. The null MIME types let the scanner infer types, and
        // completion is reported to AudioScanCompletedListener.
        String[] filesDeletedA = new String[filesDeleted.size()];
        filesDeleted.toArray(filesDeletedA);
        MediaScannerConnection.scanFile(getApplicationContext(), filesDeletedA, null, new AudioScanCompletedListener(this));
    }

    /**
     * Returns false at the first unselected item; an empty list gives true, since no item fails
     * the check.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < audioItems.size(); i++) {
            MediaItem mi = audioItems.get(i);
            if (!mi.selected)
                return false;
        }
        return true;
    }

    /**
     * Sets the flags only; the caller must notify the adapter before the check marks appear.
     */
    public void selectAll() {
        for (int i = 0; i < audioItems.size(); i++) {
            audioItems.get(i).selected = true;
        }
    }

    /**
     * Binds audioItems by position; getItem returns null and getItemId 0, so callers read the item
     * from audioItems rather than through the adapter.
     */
    public class AudioAdapter extends BaseAdapter {

        /**
         * Handed to the row listeners so they can reach the activity's list and views.
         */
        public final AudioListActivity activity = AudioListActivity.this;
        public LayoutInflater inflater;
        /**
         * True while items are being selected; it keeps onResume from reloading, switches the
         * overflow menu and makes back clear the selection instead of leaving.
         */
        public boolean selectionMode = false;

        public AudioAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return audioItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = convertView;

            // Recycles convertView when present, so every field below must be reset on each bind
            // to avoid showing the previous row's data.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.aduio_grid, null);
            }
            ImageView image = rootView.findViewById(R.id.image);
            TextView title = rootView.findViewById(R.id.text);
            TextView artist = rootView.findViewById(R.id.artist);


            ImageView selected = rootView.findViewById(R.id.selectors);

            // Every row loads the same generic ic_videothumb image, with the album placeholder
            // request as its thumbnail; the image does not depend on the file.
            RequestBuilder<Drawable> r = Glide.with(getApplicationContext()).load(R.drawable.ic_videothumb);
            r = r.thumbnail(thumbnailRequest);
            r.into(image);
            title.setText(audioItems.get(position).title);
            artist.setText(audioItems.get(position).artist);

            title.setTextColor(textColor);
            artist.setTextColor(textColor);


            // The check overlay follows the item's selected flag and is reset here because
            // recycled views keep their old visibility.
            selected.setVisibility(audioItems.get(position).selected ? View.VISIBLE : View.GONE);


            // New listeners are attached on every bind so a recycled view acts on its current
            // position, not the one it was first built for.
            rootView.setOnClickListener(new AudioItemClickListener(this, position, selected));
            rootView.setOnLongClickListener(new AudioListLongClickListener(this, rootView));
            return rootView;
        }
    }

    /**
     * A back press in selection mode only leaves that mode; otherwise it sets the result and
     * leaves, sometimes through an interstitial ad.
     */
    @Override
    public void onBackPressed() {
        if (adapter.selectionMode) {
            clearSelection();
            adapter.selectionMode = false;
            setPasteMode(false);
            // Restores the folder name as the title, replacing whatever the selection listeners
            // had shown.
            File f = new File(currentPath);
            titleText.setText(f.getName());
            adapter.notifyDataSetChanged();
            backButton.setImageResource(R.drawable.ic_back);
        } else {
            if (launchedForResult) {
                setResult(RESULT_OK);
                // Exits without an ad until bannerLevel reaches bannerFrequency. With a frequency
                // of 3 and level 0, the first three exits raise the level to 3 and finish
                // directly; the fourth takes the ad branch if banners are on.
                if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                    MyApplication.bannerLevel++;
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else if (MyApplication.showBanner) {
                    InterstitialAd interstitialAd = AdManager.interstitialAd;
                    // When an ad is ready it is shown and the method returns without finishing,
                    // leaving the exit to the listener registered on the ad.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.setAdListener(new AudioListAdListener(this));
                        interstitialAd.show();
                        return;
                    }
                    // With no ad ready, one is requested for a later exit and the activity
                    // finishes now.
                    AdManager.loadInterstitial(this);
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } else {
                setResult(RESULT_CANCELED);
            }
            // Reached on the cancelled path, and also on the result path when the level is at its
            // limit and banners are off, which ends in the plain finish below.
            if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                MyApplication.bannerLevel++;
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (MyApplication.showBanner) {
                InterstitialAd interstitialAd = AdManager.interstitialAd;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new AudioListBackPressAdListener(this));
                    interstitialAd.show();
                    return;
                }
                AdManager.loadInterstitial(this);
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Mirrors onBackPressed, except that the counter and ad-load branches fall through to
            // the shared finish below instead of each finishing on their own.
            case R.id.imageView2:
                if (adapter.selectionMode) {
                    clearSelection();
                    adapter.selectionMode = false;
                    setPasteMode(false);
                    File f = new File(currentPath);
                    titleText.setText(f.getName());
                    adapter.notifyDataSetChanged();
                    backButton.setImageResource(R.drawable.ic_back);
                } else {
                    if (launchedForResult) {
                        setResult(RESULT_OK);
                        if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                            MyApplication.bannerLevel++;
                        } else if (MyApplication.showBanner) {
                            InterstitialAd interstitialAd = AdManager.interstitialAd;
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.setAdListener(new AudioListInterstitialListener(this));
                                interstitialAd.show();
                                return;
                            }
                            AdManager.loadInterstitial(this);
                        }

                    } else {
                        setResult(RESULT_CANCELED);
                        if (MyApplication.bannerLevel < MyApplication.bannerFrequency) {
                            MyApplication.bannerLevel++;
                        } else if (MyApplication.showBanner) {
                            InterstitialAd interstitialAd = AdManager.interstitialAd;
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.setAdListener(new AudioListAdDismissListener(this));
                                interstitialAd.show();
                                return;
                            }
                            AdManager.loadInterstitial(this);
                        }
                    }
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.imageView3:
                // Delete is offered only for folders under the external storage root; any other
                // path gets a toast and no dialog. The dialog's choice goes to
                // AudioListDeleteDialogCallback.
                if(new File(currentPath).getAbsolutePath().startsWith(storageRoot.getAbsolutePath()))
                {
                    ChoiceDialog choiceDialog = new ChoiceDialog(new AudioListDeleteDialogCallback(this));
                    FragmentManager fe = this.getFragmentManager();
                    choiceDialog.show(fe, "");
                }else{
                    Toast.makeText(getApplicationContext(),"can`t modify this file!",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.imageView7: {
                // The menu and its handler depend on whether items are selected.
                final PopupMenu popupMenu = new PopupMenu(AudioListActivity.this, view);
                if (adapter.selectionMode) {
                    popupMenu.inflate(R.menu.menu_addmore);
                    popupMenu.setOnMenuItemClickListener(new AudioListSelectionMenuListener(this));
                } else {
                    popupMenu.inflate(R.menu.menu_main);

                    popupMenu.setOnMenuItemClickListener(new AudioListMenuListener(this));
                }
                popupMenu.show();
            }
            break;
            case R.id.imageView14: {
                // Collects the content URIs of the selected items; an empty list is still passed
                // to shareFiles.
                ArrayList<Uri> paths = new ArrayList<Uri>();
                for (int i = 0; i < audioItems.size(); i++) {
                    if (audioItems.get(i).selected)
                        paths.add(audioItems.get(i).uri);
                }
                shareFiles(paths);
                // Queued on the UI thread right after the share intent is started, so it runs
                // whether or not sharing succeeded.
                runOnUiThread(new AudioListRefreshTask(this));
            }
            break;
        }
    }

    /**
     * Moves each pendingItems file into a fixed dot-named folder under external storage, then
     * rescans the old and new paths and posts AudioHideRunnable.
     */
    @SuppressLint("StaticFieldLeak")
    public class MoveToHiddenTask extends AsyncTask<String, Integer, String> {
        public final AudioListActivity activity = AudioListActivity.this;
        public ArrayList<String> oldPaths = new ArrayList<>();
        public ArrayList<String> newPaths = new ArrayList<>();
        /**
         * Counters used by uniqueFile's name search; they are reset before each file so numbering
         * starts again for every name.
         */
        public int attempts = 0;
        public int suffixIndex = 0;
        /**
         * Set when a rename returns false; files skipped by the checks below do not set it.
         */
        public boolean failed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... f) {
            // mkdirs creates any missing parents; the folder must exist for the existence check on
            // each file to pass.
            File targetDir = new File(Environment.getExternalStorageDirectory() + "/.hd.videoplayer.android.apps.video.player/.Videos/");
            if (!targetDir.exists()) {
                targetDir.mkdirs();
                targetDir.mkdir();
            }
            try {
                for (int i = 0; i < pendingItems.size(); i++) {
                    try {
                        File source = new File(pendingItems.get(i).path);

                        // A file is skipped without any record if the folder is missing, the file
                        // is gone, or it lies outside storageRoot.
                        if (targetDir.exists() && source.exists() && source.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {

                            try {
                                File dest = new File(targetDir + "/" + source.getName());

                                attempts = 0;
                                suffixIndex = 0;
                                dest = uniqueFile(dest);

                                // renameTo reports a failed move by returning false rather than
                                // throwing, so that case is caught here instead of by the catch.
                                if (source.renameTo(dest)) {
                                    newPaths.add(dest.getAbsolutePath());
                                    oldPaths.add(source.getAbsolutePath());
                                } else {
                                    failed = true;
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception je) {
                    je.printStackTrace();

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Old and new paths are rescanned together so the index can drop the vanished paths
            // and add the new ones.
            newPaths.addAll(oldPaths);
            mediaHelper.enqueueAll(newPaths);
            Handler handler = new Handler();
            // The Handler is created in onPostExecute on the main thread, so the follow-up runs on
            // the UI thread one second later.
            handler.postDelayed(new AudioHideRunnable(this), 1000);
        }

        /**
         * Returns dest if it does not exist; otherwise tries baseName(0).ext, baseName(1).ext and
         * so on, recursing until a free name is found. For a taken a.mp3: the first call tries
         * a(0).mp3. If that is taken too, the suffix is stripped back to a.mp3 and the next call,
         * with suffixIndex now 1, tries a(1).mp3.
         */
        public final File uniqueFile(File dest) {
            attempts++;
            if (dest.exists()) {
                try {
                    // With no dot, lastIndexOf gives -1, so ext is the whole name; it is not used
                    // then because the rebuilt name adds an extension only when a dot exists. For
                    // example, "song" becomes song(0).
                    String ext = dest.getName().substring(dest.getName().lastIndexOf(".") + 1);
                    String baseName = dest.getName();
                    String suffix = "";

                    if (dest.getName().lastIndexOf(".") >= 0) {
                        try {
                            baseName = dest.getName().substring(0, dest.getName().lastIndexOf("."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Each pass assigns the same value, so the suffix is always the current
                    // suffixIndex in parentheses.
                    for (int i = 0; i < attempts; i++) {
                        try {
                            suffix = "(" + suffixIndex + ")";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    suffixIndex++;

                    dest = new File(dest.getParent() + "/" + baseName + suffix + (dest.getName().lastIndexOf(".") >= 0 ? "." + ext : ""));
                    // A taken candidate is turned back into the original name, which exists, so
                    // the recursive call takes the exists branch again with the next index.
                    if (dest.exists()) {
                        try {
                            String path = dest.getAbsolutePath().replace(suffix, "");
                            dest = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return uniqueFile(dest);
                } catch (Exception e) {
                    e.printStackTrace();
                    return dest;
                }
            } else {
                return dest;
            }

        }
    }

    /**
     * Copies or moves pendingItems into targetDir depending on pasteMode, counts failures, rescans
     * the affected paths and posts AudioRefreshRunnable.
     */
    @SuppressLint("StaticFieldLeak")
    public class PasteTask extends AsyncTask<String, Integer, String> {
        public final AudioListActivity activity = AudioListActivity.this;
        public String targetDir;
        public ArrayList<String> oldPaths = new ArrayList<>();
        public ArrayList<String> newPaths = new ArrayList<>();
        public int attempts = 0;
        public int suffixIndex = 0;
        public boolean failed = false;

        public PasteTask(String targetDir) {
            this.targetDir = targetDir;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... f) {
            File targetDir = new File(this.targetDir);
            try {
                // If the folder holds exactly one entry and it has one of two fixed names, that
                // file is deleted and its path queued for rescanning. listFiles returns null for a
                // path that is not a readable directory, and the resulting exception is caught
                // below.
                if (targetDir.listFiles().length == 1) {
                    try {
                        File del = targetDir.listFiles()[0].getAbsoluteFile();
                        if (del.getName().equalsIgnoreCase("Xnak2p12fom_l082.png")) {
                            if (del.exists()) {
                                del.delete();
                                newPaths.add(del.getAbsolutePath());
                            }
                        } else if (del.getName().equalsIgnoreCase("Xnak2p12fom_l2020.mp4")) {
                            if (del.exists()) {
                                del.delete();
                                newPaths.add(del.getAbsolutePath());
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
                // Move branch: the same rename-and-record steps as MoveToHiddenTask, into the
                // chosen folder.
                if (!pasteMode) {
                    for (int i = 0; i < pendingItems.size(); i++) {
                        try {
                            File source = new File(pendingItems.get(i).path);
                            if (targetDir.exists() && source.exists() && source.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                try {
                                    File dest = new File(targetDir + "/" + source.getName());
                                    attempts = 0;
                                    suffixIndex = 0;
                                    dest = uniqueFile(dest);
                                    if (source.renameTo(dest)) {
                                        newPaths.add(dest.getAbsolutePath());
                                        oldPaths.add(source.getAbsolutePath());
                                    } else {
                                        failed = true;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (pasteMode) {
                    for (int i = 0; i < pendingItems.size(); i++) {
                        try {
                            File source = new File(pendingItems.get(i).path);
                            if (targetDir.exists() && source.exists() && source.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                try {
                                    File dest = new File(targetDir + "/" + source.getName());
                                    // In copy mode a file pasted into its own folder is skipped,
                                    // since the destination is the source path, compared ignoring
                                    // case.
                                    if (!dest.getAbsolutePath().equalsIgnoreCase(source.getAbsolutePath())) {
                                        try {
                                            dest = uniqueFile(dest);
                                            // The counters are reset after the search here, which
                                            // still leaves them at zero for the next file's
                                            // search.
                                            attempts = 0;
                                            suffixIndex = 0;
                                            // copyFile rethrows on error, so a failed copy sets
                                            // failed and the loop moves on to the next file.
                                            copyFile(source, dest);
                                            newPaths.add(dest.getAbsolutePath());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception je) {
                    je.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Moved files contribute both their old and new paths; copies were already added,
            // including by copyFile.
            newPaths.addAll(oldPaths);
            mediaHelper.enqueueAll(newPaths);
            // pasteMode is read again on the UI thread, so the toast reflects its value now rather
            // than at start. A batch with a failed move or copy gets no success toast.
            if (!pasteMode && !failed) {
                Toast.makeText(getApplicationContext(), "Items Move Successfully", Toast.LENGTH_LONG).show();
            } else if (pasteMode && !failed) {
                Toast.makeText(getApplicationContext(), "Items Paste Successfully", Toast.LENGTH_LONG).show();
            }
            Handler handler = new Handler();
            // Same one-second deferral as the hide task, on the UI thread, to refresh the list
            // after the rescan request.
            handler.postDelayed(new AudioRefreshRunnable(this), 1000);
        }

        /**
         * Uses the same numbering as MoveToHiddenTask.uniqueFile: a taken name.ext becomes
         * name(0).ext, then name(1).ext, until a free name is found.
         */
        public final File uniqueFile(File dest) {
            attempts++;
            if (dest.exists()) {
                try {
                    String ext = dest.getName().substring(dest.getName().lastIndexOf(".") + 1);
                    String baseName = dest.getName();
                    String suffix = "";

                    if (dest.getName().lastIndexOf(".") >= 0) {
                        try {
                            baseName = dest.getName().substring(0, dest.getName().lastIndexOf("."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    for (int i = 0; i < attempts; i++) {
                        try {
                            suffix = "(" + suffixIndex + ")";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    suffixIndex++;

                    dest = new File(dest.getParent() + "/" + baseName + suffix + (dest.getName().lastIndexOf(".") >= 0 ? "." + ext : ""));
                    if (dest.exists()) {
                        try {
                            String path = dest.getAbsolutePath().replace(suffix, "");
                            dest = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return uniqueFile(dest);
                } catch (Exception e) {
                    e.printStackTrace();
                    return dest;
                }
            } else {
                return dest;
            }

        }

        /**
         * Streams src into dst through one 64 KiB direct buffer. flip readies the bytes just read
         * for writing and clear readies the buffer for the next read. An exception is rethrown
         * after the streams close, so PasteTask can mark the batch as failed.
         */
        public final void copyFile(File src, File dst) throws IOException {
            try (FileInputStream inStream = new FileInputStream(src); FileOutputStream outStream = new FileOutputStream(dst)) {
                long start = System.currentTimeMillis();
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                ByteBuffer buff = ByteBuffer.allocateDirect(65536);
                while (inChannel.read(buff) != -1) {
                    try {
                        buff.flip();
                        outChannel.write(buff);
                        buff.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                outChannel.close();
                inChannel.close();
                long finish = System.currentTimeMillis();
                // Both ends of a successful copy are queued for rescanning.
                newPaths.add(src.getAbsolutePath());
                newPaths.add(dst.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean nightTheme = false;
        // The night mode is set before super.onCreate so this activity is created with the chosen
        // theme.
        if (MyApplication.getInstance().isNightMode()) {
            nightTheme = true;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiolist);
        storageRoot = Environment.getExternalStorageDirectory();
        // Both extras are expected; a missing "listdata" leaves currentPath null, and new
        // File(null) below throws.
        directoryName = getIntent().getStringExtra("directoryname");
        currentPath = getIntent().getStringExtra("listdata");
        gridView = findViewById(R.id.list);
        try {
            gridView.setNumColumns(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new AudioAdapter(getApplicationContext());
        gridView.setAdapter(adapter);
        shareButton = findViewById(R.id.imageView14);
        deleteButton = findViewById(R.id.imageView3);
        backButton = findViewById(R.id.imageView10);
        ImageView searchButton = findViewById(R.id.imageView11);
        ImageView backButton2 = findViewById(R.id.imageView2);
        moreButton = findViewById(R.id.imageView7);
        textColor = getResources().getColor(R.color.main_color);
        // The camera shortcut in the shared layout is hidden on this screen.
        findViewById(R.id.camerashortcut).setVisibility(View.GONE);
        File f = new File(currentPath);
        titleText = findViewById(R.id.doctitle);
        titleText.setText(f.getName());
        mediaHelper = new MediaScanQueue(this, new AudioListScanListener(this));
        thumbnailOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // Black album art for night mode, white otherwise.
        if (nightTheme)
            thumbnailRequest = Glide.with(getApplicationContext()).load(R.drawable.ic_albumblack).apply(thumbnailOptions);
        else
            thumbnailRequest = Glide.with(getApplicationContext()).load(R.drawable.ic_albumwhite).apply(thumbnailOptions);
        // imageView10 exits through its own listener, while imageView2 reaches the first case of
        // onClick.
        backButton.setOnClickListener(new AudioListExitClickListener(this));
        moreButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses loader 213 if it already exists, so a resume redelivers its cursor to
        // onLoadFinished instead of starting a second loader.
        if (hasStoragePermission()) {
            if (!adapter.selectionMode)
                if (reloadOnResume)
                    getLoaderManager().initLoader(213, null, this);
        } else {
            try {
                // Request code 1200 is matched in onRequestPermissionsResult, which starts the
                // load once access is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the flags only; callers also notify the adapter so the check marks disappear.
     */
    public void clearSelection() {
        for (int i = 0; i < audioItems.size(); i++) {
            audioItems.get(i).selected = false;
        }
    }

    public int countSelected() {
        int r = 0;
        for (int i = 0; i < audioItems.size(); i++) {
            if (audioItems.get(i).selected)
                r++;
        }
        return r;
    }

    public void shareFiles(ArrayList<Uri> files) {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND_MULTIPLE);
            share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            share.setType("audio/*");
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the flag to VisibilityRunnable on the UI thread; this method does not write the
     * pasteMode field itself.
     */
    public void setPasteMode(boolean paste) {
        try {
            runOnUiThread(new VisibilityRunnable(this, paste));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 122 is handled: RESULT_OK allows the next resume to reload, and any other
        // code blocks it.
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                System.out.println("Activity requestCode  RESULT_OK  ===>>>>" + RESULT_OK);
                reloadOnResume = true;
            } else {
                reloadOnResume = false;
                System.out.println("Activity requestCode  RESULT_CANCELED  ===>>>>" + RESULT_CANCELED);

            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The LIKE argument is built from currentPath between two % characters, so it matches any
        // path containing it, including subfolders and sibling folders that share the prefix;
        // onLoadFinished does the exact filtering.
        String[] selectionArgs = new String[]{
                TextBuilder.concat(TextBuilder.start("%"), currentPath, "%")
        };
        // Emptied before the query starts so the grid shows nothing stale while it runs.
        audioItems = new ArrayList<>();
        return new CursorLoader(
                getApplicationContext(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,    // projection
                MediaStore.Audio.Media.DATA + " like ? ",        // selection
                selectionArgs,           // selection args
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
        );
    }

    /**
     * Nothing to release: the MediaItems copy values out of the cursor and keep no reference to
     * it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant the first load starts here, since onResume ran before permission was given. On
        // denial a snackbar offers an OK action that asks again with the same request code.
        if (requestCode == 1200) {
            if (hasStoragePermission()) {
                getLoaderManager().initLoader(213, null, this);
            } else {
                try {
                    // The snackbar is anchored to a view looked up by a raw id; if that lookup
                    // fails, the exception is printed and no snackbar is shown.
                    Snackbar snackbar = Snackbar.make(findViewById(2131361954),
                            "First Get Gallery Storage Permission", Snackbar.LENGTH_LONG);
                    snackbar.setAction("OK", new PermissionSnackbarListener(this, 1200));
                    snackbar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Before Android M, storage permission is granted at install, so only later versions need the
     * runtime check.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
