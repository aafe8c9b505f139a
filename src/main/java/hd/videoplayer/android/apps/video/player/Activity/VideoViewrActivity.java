/*
 * Shows the videos of one folder as swipeable pages. The activity is opened either with extras
 * naming the folder and the file to show, or with a data uri that is resolved to a file path.
 * onCreate works out directoryName, listData and imagePath, then starts a MediaStore loader (once
 * storage permission is held); onLoadFinished fills al_files, builds the pager adapter and jumps
 * to the opened file. Toolbar clicks delete, move into a hidden folder under external storage,
 * share, or show info for the current page. Moves and copies record paths in movedPaths, which
 * removeItem and onBackPressed hand to scanQueue rather than finishing, and paths that are listed
 * but missing are passed to the media scanner after each load.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import actions.ViewerMediaScanListener;
import actions.ViewerPageListener;
import actions.ViewerPlayClickListener;
import actions.ViewerScanDeleteListener;
import actions.DeleteConfirmListener;
import actions.MenuItemListener;
import actions.VideoViewerSlideshowRunnable;
import actions.VideoControlsClickListener;

import app.filemanager.dialogs.ChoiceDialog;
import app.filemanager.dialogs.FileInfoDialog;

import app.media.MediaScanQueue;

import model.MediaItem;

import ads.AdManager;

import android.Manifest;
import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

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

/**
 * The activity is its own loader callback (the MediaStore query for the folder) and its own click
 * handler for the toolbar buttons, dispatched by view id in onClick.
 */
public class VideoViewrActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    public VideoPagerAdapter adapter;
    public ViewPager viewPager;
    /**
     * Pages are read from this field on every adapter call, so replacing the list in
     * onCreateLoader or onLoadFinished changes what the pager sees with no copy to update.
     */
    public ArrayList<MediaItem> al_files = new ArrayList<>();
    public String directoryName;
    /**
     * Absolute path of the folder, used inside the LIKE pattern of the MediaStore query.
     */
    public String listData = "";
    /**
     * Path of the file to open first; it is compared case-insensitively with each row's _data
     * value to find currentIndex.
     */
    public String imagePath = "";
    /**
     * Set during a load to the position of imagePath in al_files. If no row matches, it keeps its
     * previous value, which starts at 0.
     */
    public int currentIndex = 0;
    public TextView txtTitle;
    public LinearLayout splitLayout;
    public RelativeLayout bannerLayout, rl_controls;
    public ImageView topGadient, bottomGradient;
    public ImageView imgFullscreen, imgMove, imgDelete, imgShare, more, imgHidden;
    public Handler hideHandler = new Handler();
    /**
     * True while the controls are hidden for fullscreen; onBackPressed checks it first.
     */
    public boolean show = false;
    /**
     * Run directly when fullscreen starts, and removed from hideHandler when back leaves
     * fullscreen.
     */
    public Runnable slideshowRunnable = new VideoViewerSlideshowRunnable(this);

    /**
     * Builds one page per al_files entry, reading the list through the outer activity on each
     * call.
     */
    public class VideoPagerAdapter extends PagerAdapter {
        public final VideoViewrActivity activity = VideoViewrActivity.this;
        public LayoutInflater layoutInflater;
        public Context context;

        public VideoPagerAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return VideoViewrActivity.this.al_files.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page reuses the image item layout with its zoom controller hidden, and Glide
            // loads a frame of the video uri into the picture view. A tap on the picture goes to
            // VideoControlsClickListener.
            View inflate = this.layoutInflater.inflate(R.layout.item_viewer_image, container, false);
            inflate.findViewById(R.id.zoomableController).setVisibility(View.GONE);
            ImageView picture = inflate.findViewById(R.id.picture);
            Glide.with(VideoViewrActivity.this.getApplicationContext()).load(VideoViewrActivity.this.al_files.get(position).uri).into(picture);
            picture.setOnClickListener(new VideoControlsClickListener(this));
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object view) {
            container.removeView((View) view);
        }

        /**
         * Removes the entry at position and rebuilds the pager. An empty list finishes the
         * activity unless paths were moved, in which case a rescan is queued and the empty pager
         * stays up.
         */
        public void removeItem(int position) {
            VideoViewrActivity.this.al_files.remove(position);
            if (VideoViewrActivity.this.al_files.size() == 0) {
                if (movedPaths == null || movedPaths.size() == 0) {
                    VideoViewrActivity.this.finish();
                    return;
                } else {
                    scanQueue.enqueueAll(movedPaths);
                }
            }
            // Setting the adapter again makes the ViewPager drop and re-create its pages, because
            // PagerAdapter's default getItemPosition keeps existing pages in place after
            // notifyDataSetChanged.
            notifyDataSetChanged();
            VideoViewrActivity.this.viewPager.setAdapter(this);
            VideoViewrActivity.this.viewPager.setCurrentItem(position);
            int size = al_files.size();
            try {
                // If the removed page was not the last, the same index now holds the next item;
                // otherwise the pager steps back one. For example, with 5 items, removing index 4
                // leaves size 4 equal to the position, so page 3 is shown; removing index 2 keeps
                // page 2, which now holds the former item 3.
                if (size != position) {
                    viewPager.setCurrentItem(position);
                } else {
                    viewPager.setCurrentItem(position - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The title is the one-based page over the total, for example "3/4" for page index
                // 2 of 4.
                txtTitle.setText((viewPager.getCurrentItem() + 1) + "/" + al_files.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MediaScanQueue scanQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout flags let content draw under the status bar. Night mode is chosen before
        // super.onCreate and setContentView, so the inflated layout already uses it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer_image);

        // Delete and move act only on files whose path starts with this directory.
        externalDir = Environment.getExternalStorageDirectory();

        try {
            directoryName = getIntent().getStringExtra("directoryname");
            listData = getIntent().getStringExtra("listdata");
            imagePath = getIntent().getStringExtra("imagepath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No extras means the activity was opened with a data uri, which is turned into a path and
        // then into the same three fields.
        if (directoryName == null) {

            Intent intent = getIntent();
            String dataString = intent.getData().toString();
            String dataPath = dataString.replaceFirst("file://", "").replaceAll("%20", " ");
            File file = new File(dataPath);
            // When that path names an existing file, its parent folder supplies directoryName and
            // listData.
            if (file.exists()) {
                directoryName = file.getParentFile().getName();
                listData = file.getParentFile().getAbsolutePath();
                imagePath = dataPath;
            } else {
                Uri uri = intent.getData();
                String path = null;
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // External storage document ids have the form "volume:relative path". Only
                        // the primary volume is mapped, so "primary:Movies/a.mp4" becomes the
                        // external storage directory plus "/Movies/a.mp4"; other volumes leave
                        // path null.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        if ("primary".equalsIgnoreCase(split[0])) {
                            path = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())).append("/").append(split[1]).toString();
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String id = DocumentsContract.getDocumentId(uri);
                        // A numeric id is looked up in the downloads table. A "raw:" id carries the
                        // path itself; other ids (such as "msf:12") leave path null.
                        if (id.startsWith("raw:")) {
                            path = id.substring(4);
                        } else if (TextUtils.isDigitsOnly(id)) {
                            uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                            path = AdManager.getDataPath(this, uri, null, null);
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids have the form "type:rowid". The type picks the
                        // MediaStore table, and the row id becomes the argument for the "_id=?"
                        // selection; an unknown type leaves contentUri null.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        Uri contentUri = null;
                        String s = split[0];
                        if ("image".equals(s)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(s)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(s)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        path = AdManager.getDataPath(this, contentUri, "_id=?", new String[]{split[1]});
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // Any other content uri is passed whole, with no selection, to the same path
                    // lookup.
                    path = AdManager.getDataPath(this, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                }
                // A uri that names no file (another volume, another provider) has nothing to show.
                if (path == null) {
                    finish();
                    return;
                }
                // The resolved path fills the same three fields as the file-exists branch above.
                File resolvedFile = new File(path);
                directoryName = resolvedFile.getParentFile().getName();
                listData = resolvedFile.getParentFile().getAbsolutePath();
                imagePath = resolvedFile.getAbsolutePath();
            }
        }
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        imgFullscreen = (ImageView) findViewById(R.id.fullscreen);
        imgMove = (ImageView) findViewById(R.id.move);
        imgDelete = (ImageView) findViewById(R.id.delete);
        imgShare = (ImageView) findViewById(R.id.share);
        more = (ImageView) findViewById(R.id.more);
        imgHidden = (ImageView) findViewById(R.id.hidden);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        topGadient = (ImageView) findViewById(R.id.top_shadow);
        bottomGradient = (ImageView) findViewById(R.id.bottom_gradient);
        splitLayout = (LinearLayout) findViewById(R.id.split_option_layout);
        findViewById(R.id.more).setVisibility(View.VISIBLE);

        bannerLayout = (RelativeLayout) findViewById(R.id.ad_container);
        rl_controls = (RelativeLayout) findViewById(R.id.rl_controls);
        splitLayout.setVisibility(View.GONE);

        ViewerMediaScanListener listener = new ViewerMediaScanListener(this);
        // The queue reports scan results to ViewerMediaScanListener, and both removeItem and
        // onBackPressed feed movedPaths into it.
        scanQueue = new MediaScanQueue(this, listener);

        try {
            // The status bar height is measured once per process and cached on MyApplication,
            // where 0 means it has not been measured yet.
            if (MyApplication.statusBarHeight == 0) {
                try {
                    MyApplication.statusBarHeight = MyApplication.getStatusBarHeight(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int bannerHeight = (int) getResources().getDimension(R.dimen.banner_ad_height);
        // The banner is pushed down by the status bar height, because the layout flags set above
        // draw content under the status bar.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, bannerHeight);
        iconParams.setMargins(0, MyApplication.statusBarHeight, 0, 0);
        bannerLayout.setLayoutParams(iconParams);
        AdManager.loadBanner(this);

        // Without permission the loader is not started here; onRequestPermissionsResult starts the
        // same loader id once request 1200 is granted, and until then the pager stays empty.
        if (this.hasStoragePermission()) {
            getLoaderManager().initLoader(0x000000d5, null, this);
        } else {
            try {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.viewPager.addOnPageChangeListener(new ViewerPageListener(this));
        imgHidden.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.play_button)).setOnClickListener(new ViewerPlayClickListener(this));
        // These toolbar views, plus info and back below, are routed through onClick.
        imgFullscreen.setOnClickListener(this);
        imgMove.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        more.setOnClickListener(this);
        findViewById(R.id.info).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * These static helpers let code outside this class set the rename counters or call uniqueFile
     * and copyFile on a given activity; the setters return the value they stored.
     */
    public static int setRenameCount(VideoViewrActivity activity, int count) {
        activity.renameCount = count;
        return count;
    }

    public static File uniqueFile(VideoViewrActivity activity, File file) {
        return activity.uniqueFile(file);
    }

    public static void copyFile(VideoViewrActivity activity, File oldFile, File newFile) throws IOException {
        activity.copyFile(oldFile, newFile);
    }

    public static int setRenameIndex(VideoViewrActivity activity, int index) {
        activity.renameIndex = index;
        return index;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The pattern "%<folder path>%" matches any row whose path contains the folder path,
        // subfolders included; onLoadFinished then keeps only files whose parent folder name
        // equals directoryName.
        String[] strArr = new String[]{new StringBuilder("%").append(this.listData).append("%").toString()};
        // The list is cleared here as well, so pages are empty until the load finishes.
        this.al_files = new ArrayList<>();
        // Rows come newest first by datetaken, and that order becomes the page order.
        return new CursorLoader(getApplicationContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data like ? ", strArr, "datetaken DESC");
    }

    public ArrayList<String> movedPaths = new ArrayList<String>();
    public File externalDir;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Collects paths that MediaStore still lists but whose file no longer exists on disk.
        final ArrayList<String> missingPaths = new ArrayList<String>();
        this.al_files = new ArrayList<MediaItem>();
        try {
            int idx = cursor.getColumnIndex("_data");
            // On an empty cursor, getString throws inside the inner try, the exception is logged,
            // and moveToNext ends the loop, leaving al_files empty. A null cursor is caught by the
            // outer try.
            cursor.moveToFirst();
            do {
                try {
                    String entry = cursor.getString(idx);

                    File newFile = new File(entry);
                    // Only direct children of a folder named directoryName are kept; rows from
                    // subfolders are skipped.
                    if (newFile.getParentFile().getName().equals(this.directoryName)) {
                        if (newFile.exists()) {
                            // The size before the add is the index the item is about to take; with
                            // two items already added, currentIndex becomes 2.
                            if (entry.equalsIgnoreCase(imagePath)) {
                                currentIndex = al_files.size();
                            }
                            try {
                                // The item uri is the external video uri followed by "/" and the
                                // row's _ID, for example ".../video/media/57".
                                Uri uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));

                                int vidHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                                int vidWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                                long modifiedAt = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                                MediaItem item = new MediaItem(uri, entry, true, modifiedAt, vidHeight, vidWidth);

                                this.al_files.add(item);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A listed file that is gone goes to the scanner below, not to the
                            // pager.
                            missingPaths.add(newFile.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new adapter on every load makes the pager rebuild all pages from the new list.
        this.adapter = new VideoPagerAdapter(getApplicationContext());
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(currentIndex);

        try {
            // The page shown: after a delete reloads the list, currentIndex may be past its end.
            txtTitle.setText((viewPager.getCurrentItem() + 1) + "/" + al_files.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scanner is called even when the array is empty, and ViewerScanDeleteListener
        // receives its callbacks.
        final String[] paths = missingPaths.toArray(new String[missingPaths.size()]);
        ViewerScanDeleteListener listener = new ViewerScanDeleteListener(this);
        MediaScannerConnection.scanFile(getApplicationContext(), paths, null, listener);
    }


    /**
     * Returns file itself if it does not exist. Otherwise it builds a candidate with
     * "(renameIndex)" before the extension, advances renameIndex, and recurses until a free name
     * is found. Callers reset renameCount and renameIndex first.
     */
    public final File uniqueFile(File file) {
        int k = 0;
        // renameCount goes up on each call, including the recursive ones; while it is above 0, the
        // loop below leaves s as "(renameIndex)".
        renameCount++;
        if (file.exists()) {

            // With no dot, lastIndexOf returns -1 and ext is the whole name, but no extension is
            // appended later, so "clip" becomes "clip(0)".
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String namew = file.getName();
            int lastDot = file.getName().lastIndexOf(".");
            if (lastDot >= 0) {
                namew = file.getName().substring(0, lastDot);
            }
            String s = "";
            for (k = 0; k < renameCount; k++) {
                s = new StringBuilder("(").append(renameIndex).append(")").toString();
            }
            renameIndex++;
            File newer = new File(new StringBuilder().append(file.getParent()).append("/").append(namew).append(s).toString() + "" + (lastDot >= 0 ? "." + ext : ""));
            // Worked trace after a reset: if "a.mp4" exists, the candidate is "a(0).mp4". If that
            // exists too, "(0)" is stripped to give "a.mp4" again, and the next call, with
            // renameIndex now 1, tries "a(1).mp4".
            if (newer.exists()) {
                String stripped = newer.getAbsolutePath().replace(s, "");
                newer = new File(stripped);
            }
            return uniqueFile(newer);
        } else {
            return file;
        }
    }

    public int renameCount = 0;
    public int renameIndex = 0;

    /**
     * Copies in 64 KiB chunks through a direct buffer; each chunk is flipped for writing and then
     * cleared for the next read.
     */
    public final void copyFile(File oldFile, File newFile) throws IOException {
        try (FileInputStream fis = new FileInputStream(oldFile); FileOutputStream fos = new FileOutputStream(newFile)) {
            System.currentTimeMillis();
            FileChannel srcChannel = fis.getChannel();
            FileChannel dstChannel = fos.getChannel();
            ByteBuffer buffer = ByteBuffer.allocateDirect(65536);
            while (srcChannel.read(buffer) != -1) {
                try {
                    buffer.flip();
                    dstChannel.write(buffer);
                    buffer.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The error is logged and rethrown, so movedPaths is not updated and the
                    // caller sees the failure.
                    throw e;
                }
            }
            // Closing the channels early is harmless; try-with-resources closes the streams again
            // on exit.
            dstChannel.close();
            srcChannel.close();
            System.currentTimeMillis();
            // Both the source and destination paths are recorded only when the copy finishes
            // without throwing; a failure reaches the caller. onBackPressed and removeItem use them
            // to trigger a rescan.
            movedPaths.add(oldFile.getAbsolutePath());
            movedPaths.add(newFile.getAbsolutePath());
        } catch (Exception e2) {
            e2.printStackTrace();
            throw e2;
        }
    }

    /**
     * Offers a chooser to attach the uri as an image, but only when the file still exists. Each
     * branch returns after starting the chooser, and a failure to start it is only logged.
     */
    public void setAs(String filePath, Uri data) {
        try {
            if (new File(filePath).exists()) {
                // From API 24 the intent also grants read permission on the uri and starts in a
                // new task; earlier versions pass the type again as a "mimeType" extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(data, "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivity(Intent.createChooser(intent, "Set as:"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setDataAndType(data, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        startActivity(Intent.createChooser(intent, "Set as:"));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            }
            // Reached only when the file is missing.
            Toast.makeText(getApplicationContext(), "Cresh File", Toast.LENGTH_SHORT).show();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        File recycleBinDirectory;
        switch (v.getId()) {
            case R.id.delete:
                // Only files under external storage can be deleted; the confirmation dialog's
                // DeleteConfirmListener carries out the deletion.
                if (new File(this.al_files.get(this.viewPager.getCurrentItem()).path).getAbsolutePath().startsWith(externalDir.getAbsolutePath())) {

                    new ChoiceDialog(new DeleteConfirmListener(this)).show(getFragmentManager(), "");
                } else {
                    Toast.makeText(getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.fullscreen:
                // show is set before the controls are hidden so that back restores them; the
                // runnable is run at once here, and onBackPressed later cancels any copy of it
                // posted to hideHandler.
                show = true;
                setUiHidden(true);
                slideshowRunnable.run();
                return;
            case R.id.back:
                onBackPressed();
                return;
            case R.id.move:
                // The move target is a hidden folder under external storage, created with any
                // missing parents on first use.
                recycleBinDirectory = new File(externalDir, ".hd.videoplayer.android.apps.video.player/.Videos/");
                if (!recycleBinDirectory.exists()) {
                    recycleBinDirectory.mkdirs();
                    recycleBinDirectory.mkdir();
                }
                File oldFile = null;
                try {
                    Uri uri = this.al_files.get(viewPager.getCurrentItem()).uri;
                    oldFile = new File(this.al_files.get(this.viewPager.getCurrentItem()).path);
                    // The move goes ahead only if the source exists, the target folder exists, and
                    // the source lies under external storage; otherwise the click does nothing.
                    if (oldFile.exists() && recycleBinDirectory.exists()) {

                        if (!oldFile.getAbsolutePath().startsWith(externalDir.getAbsolutePath())) {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    File destinationFile = new File(new StringBuilder(String.valueOf(recycleBinDirectory)).append("/").append(oldFile.getName()).toString());
                    // Resetting both counters makes each move start its numbering at "(0)".
                    renameCount = 0;
                    renameIndex = 0;
                    destinationFile = uniqueFile(destinationFile);
                    // The paths are recorded first, so removing the last page rescans them. The page
                    // is dropped and the item is removed from al_files only once the file has moved.
                    if (oldFile.renameTo(destinationFile)) {
                        movedPaths.add(destinationFile.getAbsolutePath());
                        movedPaths.add(oldFile.getAbsolutePath());
                        this.adapter.removeItem(this.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    // A failed move is ignored silently.
                }
                return;
            case R.id.share:
                // Shares the current page's path and MediaStore uri.
                shareImage(this.al_files.get(viewPager.getCurrentItem()).path, this.al_files.get(viewPager.getCurrentItem()).uri);
                return;
            case R.id.more:
                PopupMenu popUpMenu = new PopupMenu(this, v);
                popUpMenu.inflate(R.menu.viewer);
                // The first entry of the viewer menu is hidden for videos; the other entries go to
                // MenuItemListener.
                popUpMenu.getMenu().getItem(0).setVisible(false);
                popUpMenu.setOnMenuItemClickListener(new MenuItemListener(this));
                popUpMenu.show();
                return;
            case R.id.info:
                // The info dialog is given the current item's MediaStore uri.
                new FileInfoDialog(al_files.get(viewPager.getCurrentItem()).uri).show(getFragmentManager(), "");
                return;
            default:
                return;

        }
    }

    /**
     * Hides or shows the gradients, banner and controls together. Hiding sets the same layout
     * flags as onCreate; showing clears every system UI flag.
     */
    public void setUiHidden(boolean hidden) {
        int i = 0;
        if (hidden) {
            topGadient.setVisibility(View.GONE);
            bottomGradient.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
            rl_controls.setVisibility(View.GONE);
        } else {
            topGadient.setVisibility(View.VISIBLE);
            bottomGradient.setVisibility(View.VISIBLE);
            bannerLayout.setVisibility(View.VISIBLE);
            rl_controls.setVisibility(View.VISIBLE);
        }
        try {
            View view = getWindow().getDecorView();
            if (hidden) {
                i = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            view.setSystemUiVisibility(i);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void shareImage(String filePath, Uri data) {
        try {
            if (new File(filePath).exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.STREAM", data);
                        startActivity(Intent.createChooser(intent, "Share:"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", data);
                        intent.setType("video/*");
                        startActivity(Intent.createChooser(intent, "Share:"));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            }
            Toast.makeText(getApplicationContext(), "Cresh File", Toast.LENGTH_SHORT).show();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    /**
     * Before API 23 permissions are granted at install time, so the check passes without asking.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts true and becomes false once back has queued a rescan, so a later back that finds
     * movedPaths empty finishes with RESULT_OK instead of RESULT_CANCELED.
     */
    public boolean canceled = true;

    @Override
    public void onBackPressed() {
        // While fullscreen, back only restores the controls and removes any slideshowRunnable still
        // posted to hideHandler.
        if (show) {
            show = false;
            setUiHidden(false);
            hideHandler.removeCallbacks(slideshowRunnable);
            return;
        }
        // When files were moved, back does not finish; it hands the paths to scanQueue and keeps
        // the activity open.
        if (movedPaths == null || movedPaths.size() == 0) {
            if (canceled) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            scanQueue.enqueueAll(movedPaths);
            canceled = false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1200 counts, and only once permission is actually held; a denial leaves the
        // loader unstarted and the pager empty.
        if (requestCode == 1200 && hasStoragePermission()) {
            getLoaderManager().initLoader(0x000000d5, null, this);
        }
    }


}
