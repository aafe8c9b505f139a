/*
 * Shows the device's videos in a swipeable full-screen pager, starting at the path passed in the
 * intent, and lets the user share, edit, delete, hide or slideshow the current item. The
 * MediaStore video query runs through the LoaderManager once storage permission is held. Its first
 * result fills items, which MediaPagerAdapter reads directly and shrinks as files are moved or
 * removed. Moves and copies record old and new paths in changedPaths. While that list is
 * non-empty, closing the screen hands the paths to scanQueue instead of finishing. The modified
 * flag decides whether the caller receives RESULT_OK or RESULT_CANCELED.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import actions.DateViewerMediaScanListener;
import actions.DateViewerAdDismissListener;
import actions.DateViewerAdListener;
import actions.DateViewerCallback;
import actions.DateViewerPageListener;
import actions.DateViewerToggleClickListener;
import actions.DateViewerVisibilityClickListener;
import actions.DatePlayClickListener;
import actions.DeleteFileListener;
import actions.FileOptionsMenuListener;
import actions.DateViewerSlideshowRunnable;

import ads.AdManager;

import app.filemanager.dialogs.ChoiceDialog;

import app.media.DescLongComparator;
import app.media.MediaScanQueue;

import model.MediaItem;

import android.Manifest;
import android.app.LoaderManager;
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
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.PhotoEditer.EditImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

import androidx.appcompat.widget.PopupMenu;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

/**
 * The activity is both the cursor loader callback and the click listener for most toolbar buttons,
 * so onClick switches on the view id to find the action.
 */
public class DateViewrActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    public RelativeLayout bottomLayout, topLayout;
    /**
     * The one list behind the pager. MediaPagerAdapter counts it, binds pages from it, and removes
     * entries from it when files leave this screen.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    public ViewPager viewPager;
    public MediaPagerAdapter pagerAdapter;
    public MediaScanQueue scanQueue;
    public ImageView backButton, moveButton, deleteButton, shareButton, menuButton, editButton, infoButton, rotateButton, fullscreenButton;
    public TextView counterText;

    /**
     * Path from the intent's "imagepath" extra, used after loading to find the page to open on;
     * matched without regard to case.
     */
    public String imagePath = "";
    public File storageDir;
    /**
     * Starts as the intent's "itemposition" (default 0) and is replaced by the index of imagePath
     * in the sorted list when that path is found.
     */
    public int startPosition = 0;
    public Handler handler = new Handler();
    public boolean fullscreen = false;

    /**
     * State for generateUniqueFile: renameCount counts recursive calls and sufixIndex is the next
     * number to try. Both must be reset to 0 before each new name search.
     */
    public int renameCount = 0;
    public int sufixIndex = 0;

    public Runnable slideshowRunnable = new DateViewerSlideshowRunnable(this);

    /**
     * Holds the first cursor from loader 189; once it is non-null, later loader results are
     * ignored and items is no longer reset.
     */
    public Cursor cursor = null;
    /**
     * Set once a file has been moved away, so the caller is told through RESULT_OK that its own
     * listing may be stale.
     */
    public boolean modified = false;
    /**
     * Paths touched by moves and copies, added in pairs. A non-empty list makes back and the info
     * button send these paths to scanQueue rather than close the screen.
     */
    public ArrayList<String> changedPaths = new ArrayList<>();

    /**
     * Below Android 6.0 the permission is granted at install time, so only newer versions check at
     * runtime.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen and stops the slideshow by removing its runnable from
        // handler; only a second press can close the screen.
        if (fullscreen) {
            fullscreen = false;
            setFullscreen(fullscreen);
            handler.removeCallbacks(slideshowRunnable);
        } else {
            // The screen closes only when no changed paths are waiting to be rescanned.
            if (changedPaths == null || changedPaths.size() == 0) {

                if (modified) {
                    // RESULT_OK if a file was moved or deleted, RESULT_CANCELED otherwise, so the
                    // caller knows whether to reload.
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }

                // bannerLevel counts closings. Until it reaches bannerFrequency each close just
                // adds one, so with a frequency of 3 the fourth and later closings are the ones
                // that consider an interstitial, as nothing here resets the count.
                if (MyApplication.bannerLevel >= MyApplication.bannerFrequency) {

                    if (MyApplication.showBanner) {
                        InterstitialAd interstitialAd = AdManager.interstitialAd;

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            // When the ad is shown the activity is not finished here; finishing is
                            // left to DateViewerAdDismissListener.
                            interstitialAd.setAdListener(new DateViewerAdDismissListener(this));
                            interstitialAd.show();
                        } else {
                            // No ad is ready, so one is requested for a later closing and the
                            // screen finishes without waiting.
                            AdManager.loadInterstitial(DateViewrActivity.this);

                            try {
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {

                        try {
                            finish();


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                } else {
                    // Below the threshold no ad is considered; the counter moves one step closer
                    // and the screen finishes.
                    MyApplication.bannerLevel += 1;

                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } else {
                // Nothing is finished in this branch; the recorded paths go to scanQueue, whose
                // DateViewerCallback was given this activity in onCreate.
                scanQueue.enqueueAll(changedPaths);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the activity is created with the chosen
        // day or night resources.
        AppCompatDelegate.setDefaultNightMode(MyApplication.getInstance().isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_datewise_viewer);
        storageDir = Environment.getExternalStorageDirectory();
        // A missing "imagepath" leaves imagePath null, so no item matches and the intent's
        // position, or 0, is used.
        imagePath = getIntent().getStringExtra("imagepath");
        startPosition = getIntent().getIntExtra("itemposition", 0);

        viewPager = findViewById(R.id.imgpager);
        backButton = findViewById(R.id.imgBack);
        fullscreenButton = findViewById(R.id.menuBottomView);
        moveButton = findViewById(R.id.menuCrop);
        deleteButton = findViewById(R.id.menuDeleteDislike);
        shareButton = findViewById(R.id.menuShare);
        menuButton = findViewById(R.id.menuTopView);
        editButton = findViewById(R.id.menuEdit);
        counterText = findViewById(R.id.counterText);
        infoButton = findViewById(R.id.imgInfo);
        rotateButton = findViewById(R.id.menuRotate);

        topLayout = findViewById(R.id.dateWiseTop);
        bottomLayout = findViewById(R.id.dateWiseBottom);

        try {
            // statusBarHeight is measured only once, while it is still 0, and becomes the top
            // bar's top margin below.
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

        try {
            // navigationBarHeight is likewise measured once, while it is still 0.
            if (MyApplication.navigationBarHeight == 0) {
                try {
                    MyApplication.navigationBarHeight = MyApplication.getNavigationBarHeight(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The top bar keeps its dimension-resource height and is pushed down by the status bar
        // height, so it sits below the status bar when the layout draws behind it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.top_layout_height));
        layoutParams.setMargins(0, MyApplication.statusBarHeight, 0, 0);
        topLayout.setLayoutParams(layoutParams);

        // The queue is created before any click can record changed paths, since back and the info
        // button hand those paths to it.
        scanQueue = new MediaScanQueue(this, new DateViewerCallback(this));

        AdManager.loadBanner(DateViewrActivity.this);

        // Loading starts here only if permission is already held; otherwise it waits for the grant
        // handled in onRequestPermissionsResult.
        if (hasStoragePermission()) {
            getLoaderManager().initLoader(180, null, this);
            getLoaderManager().initLoader(189, null, DateViewrActivity.this);

        } else
            try {
                // Request code 1200 is the one onRequestPermissionsResult checks before starting
                // the loaders.
                ActivityCompat.requestPermissions(DateViewrActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }


        viewPager.addOnPageChangeListener(new DateViewerPageListener(this));

        // The back arrow uses its own listener, while the other toolbar buttons are routed through
        // this activity's onClick.
        backButton.setOnClickListener(new DatePlayClickListener(this));
        fullscreenButton.setOnClickListener(DateViewrActivity.this);
        moveButton.setOnClickListener(DateViewrActivity.this);
        deleteButton.setOnClickListener(DateViewrActivity.this);
        shareButton.setOnClickListener(DateViewrActivity.this);
        menuButton.setOnClickListener(DateViewrActivity.this);
        editButton.setOnClickListener(DateViewrActivity.this);
        findViewById(R.id.menuInfo).setOnClickListener(DateViewrActivity.this);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        // The list is rebuilt only before the first cursor arrives.
        if (cursor == null)
            items = new ArrayList<>();

        // Only id 189 builds a query: every column of all external-storage videos, with the newest
        // DATE_TAKEN first.
        if (i == 189)
            return new CursorLoader(getApplicationContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        // Any other id, including the 180 also requested, gets null from this method.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Only the first result of loader 189 is used; later ones (the loader reloads on media
        // changes) and results from any other id are ignored, as this screen updates its own list.
        if (loader.getId() == 189 && cursor == null) {
            cursor = data;
        } else {
            return;
        }

        // Paths the media store lists but that are no longer on disk; they are rescanned below
        // instead of being shown.
        ArrayList<String> nonExists = new ArrayList<>();

        if (cursor != null) {
            try {
                // On an empty cursor moveToFirst fails but the do body still runs once; the read
                // then throws inside the inner try and nothing is added.
                cursor.moveToFirst();
                do {
                    try {

                        int columnIndexData = cursor.getColumnIndex("_data");
                        // This local imagePath shadows the field only inside the loop; the
                        // position search below still uses the intent's path.
                        String imagePath = cursor.getString(columnIndexData);

                        File file = new File(imagePath);

                        if (file.exists()) {
                            try {
                                // The content URI is the videos table URI with the row's _id
                                // appended, such as .../video/media/42. That URI, not the file
                                // path, is what the pages and share intents load.
                                items.add(new MediaItem(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getString(cursor.getColumnIndex("_id"))), imagePath, true, cursor.getLong(cursor.getColumnIndex("datetaken")),
                                        cursor.getInt(cursor.getColumnIndex("height")),
                                        cursor.getInt(cursor.getColumnIndex("width"))
                                ));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Each missing file is skipped, so a failed row never shifts the
                            // positions of the others.
                            nonExists.add(file.getAbsolutePath());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());

            } catch (Exception ignored) {
            }
        }

        // The list is re-sorted with DescLongComparator after loading, so the intent's position
        // may no longer point at the same item.
        Collections.sort(items, new DescLongComparator());

        // The first case-insensitive path match wins. With no match, startPosition keeps the
        // intent's value.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).path.equalsIgnoreCase(imagePath)) {
                startPosition = i;
                break;
            }
        }

        pagerAdapter = new MediaPagerAdapter(getApplicationContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);

        try {
            // The counter is 1-based: opening on index 2 of 10 items shows "3/10".
            counterText.setText((startPosition + 1) + "/" + items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String[] paths = nonExists.toArray(new String[nonExists.size()]);
            // Scanning the vanished paths lets the media store update their rows; results go to
            // DateViewerMediaScanListener.
            MediaScannerConnection.scanFile(getApplicationContext(), paths, null, new DateViewerMediaScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == 189) {
            // Only loader 189 is cancelled; the cursor field keeps its reference.
            loader.cancelLoad();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Loaders start only for this screen's own request code and only if the permission is now
        // actually held.
        if ((requestCode == 1200) && hasStoragePermission()) {

            getLoaderManager().initLoader(180, null, this);
            getLoaderManager().initLoader(189, null, DateViewrActivity.this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuBottomView:
                // Entering fullscreen hides the chrome and runs the slideshow runnable at once;
                // leaving fullscreen removes it from handler.
                fullscreen = true;
                setFullscreen(fullscreen);
                slideshowRunnable.run();
                break;

            case R.id.menuShare:
                // Both path and URI come from the page currently shown; the path is only used to
                // check that the file still exists.
                shareImage(items.get(viewPager.getCurrentItem()).path, items.get(viewPager.getCurrentItem()).uri);
                break;

            case R.id.menuEdit:
                // The editor receives only the file path, and only for items whose isVideo is
                // false.
                if (!items.get(viewPager.getCurrentItem()).isVideo) {
                    startActivity(new Intent(getApplicationContext(), EditImageActivity.class).putExtra("selectedImage", items.get(viewPager.getCurrentItem()).path));
                } else {
                    Toast.makeText(getApplicationContext(), "Only Photos Support.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.menuTopView:
                Context themedContext = new ContextThemeWrapper(this, R.style.FmPopupMenuStyle);
                PopupMenu optionsMenu = new PopupMenu(themedContext, view);

                optionsMenu.inflate(R.menu.pop_for_image_and_video_options);

                // For videos the first entry of the options menu is hidden; menu choices go to
                // FileOptionsMenuListener.
                if (items.get(viewPager.getCurrentItem()).isVideo) {
                    optionsMenu.getMenu().getItem(0).setVisible(false);
                }

                optionsMenu.setOnMenuItemClickListener(new FileOptionsMenuListener(this));

                optionsMenu.show();

                break;

            case R.id.menuDeleteDislike:
                File file = new File(items.get(viewPager.getCurrentItem()).path);
                // Files outside the external storage root are refused before any dialog. Deleting
                // itself happens in DeleteFileListener once the choice is confirmed.
                if (!file.getAbsolutePath().startsWith(storageDir.getAbsolutePath())) {
                    Toast.makeText(getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ChoiceDialog(new DeleteFileListener(this)).show(getFragmentManager(), "");
                break;

            case R.id.menuCrop:
                File hiddenFolder;

                if (items.get(viewPager.getCurrentItem()).isVideo) {
                    // Hidden moves go to a dot-named folder under the storage root, with separate
                    // subfolders for videos and photos.
                    hiddenFolder = new File(storageDir, ".hd.videoplayer.android.apps.video.player/.Videos/");
                } else {
                    hiddenFolder = new File(storageDir, ".hd.videoplayer.android.apps.video.player/.Photos/");
                }

                // mkdirs creates any missing parents as well; the folder's existence is checked
                // again below before moving.
                if (!hiddenFolder.exists()) {
                    hiddenFolder.mkdirs();
                    hiddenFolder.mkdir();
                }

                try {
                    final File currentFile = new File(items.get(viewPager.getCurrentItem()).path);

                    Uri contentUri = items.get(viewPager.getCurrentItem()).uri;

                    // The move needs the source to exist, the target folder to exist and the
                    // source to lie under the storage root; otherwise the click does nothing.
                    if (currentFile.exists() && hiddenFolder.exists() && currentFile.getAbsolutePath().startsWith(storageDir.getAbsolutePath())) {
                        try {
                            File newFile = new File(hiddenFolder + "/" + currentFile.getName());
                            // The name search counters are zeroed so each move starts from "(0)".
                            renameCount = 0;
                            sufixIndex = 0;
                            newFile = generateUniqueFile(newFile);
                            if (currentFile.renameTo(newFile)) {
                                modified = true;

                                // The new path is recorded before the old one; both are rescanned
                                // when the screen is next asked to close.
                                changedPaths.add(newFile.getAbsolutePath());
                                changedPaths.add(currentFile.getAbsolutePath());

                                // The item leaves the pager only once the file has moved, and after
                                // the change is recorded, as removing the last item closes the screen.
                                pagerAdapter.removeItem(viewPager.getCurrentItem());
                            }

                        } catch (Exception e) {
                            System.out.println(" ====>> " + e);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.menuInfo:
                // Mirrors onBackPressed: leave fullscreen first, otherwise close the screen or
                // rescan pending paths, with the same ad counter.
                if (fullscreen) {
                    fullscreen = false;
                    setFullscreen(fullscreen);
                    handler.removeCallbacks(slideshowRunnable);
                } else {
                    if (changedPaths == null || changedPaths.size() == 0) {

                        if (modified) {
                            setResult(RESULT_OK);
                        } else {
                            setResult(RESULT_CANCELED);
                        }

                        if (MyApplication.bannerLevel >= MyApplication.bannerFrequency) {

                            if (MyApplication.showBanner) {
                                InterstitialAd interstitialAd = AdManager.interstitialAd;

                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    // Unlike back, this branch uses DateViewerAdListener and
                                    // returns without finishing while the ad is shown. If no ad is
                                    // ready, the screen finishes right after requesting one.
                                    interstitialAd.setAdListener(new DateViewerAdListener(this));
                                    interstitialAd.show();
                                    return;
                                } else {
                                    AdManager.loadInterstitial(DateViewrActivity.this);
                                }
                            }
                        } else {
                            MyApplication.bannerLevel += 1;
                        }
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        scanQueue.enqueueAll(changedPaths);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns file itself if it does not exist; otherwise it recurses on a numbered name until one
     * is free. Starting from counters 0 with clip.mp4 taken, it tries clip(0).mp4. If that is
     * free, the next call returns it. If it is taken, "(0)" is stripped back to clip.mp4 and the
     * next call tries clip(1).mp4.
     */
    public final File generateUniqueFile(File file) {

        renameCount++;
        if (file.exists()) {
            // For a name without a dot, lastIndexOf gives -1, so the whole name is taken here, but
            // endPos < 0 keeps it from being appended below.
            String extinsion = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String fileName = file.getName();
            int endPos = file.getName().lastIndexOf(".");

            if (endPos >= 0) {
                fileName = file.getName().substring(0, endPos);
            }

            String replace = "";
            int i = 0;
            // Each pass overwrites replace, so only the last value counts: always "(" + sufixIndex
            // + ")", however large renameCount is.
            while (i < renameCount) {
                replace = new StringBuilder().append("(").append(sufixIndex).append(")").toString();
                i++;
            }
            sufixIndex++;
            String path = new StringBuilder().append(file.getParent()).append("/").append(fileName).append(replace).toString();
            File newFile = new File(path + (endPos >= 0 ? "." + extinsion : ""));

            if (newFile.exists()) {
                // A taken numbered name is reduced to the unnumbered one, which the next call
                // numbers again with the incremented sufixIndex. The replace acts on the whole
                // absolute path.
                newFile = new File(newFile.getAbsolutePath().replace(replace, ""));
            }

            return generateUniqueFile(newFile);
        } else {
            return file;
        }
    }

    /**
     * Copies oldFile's bytes into newFile, creating or truncating it. Any failure is printed and
     * rethrown, so the caller sees it and no paths are recorded.
     */
    public final void copyFile(File oldFile, File newFile) throws IOException {
        try (FileInputStream fis = new FileInputStream(oldFile); FileOutputStream fos = new FileOutputStream(newFile)) {
            long start = System.currentTimeMillis();
            FileChannel src = fis.getChannel();
            FileChannel dest = fos.getChannel();
            // A 64 KiB (4 × 16384 bytes) direct buffer is reused for every read.
            ByteBuffer buffer = ByteBuffer.allocateDirect(4 * 16384);
            while (src.read(buffer) != -1) {
                try {
                    // flip makes the bytes just read readable for the write, and clear resets the
                    // buffer for the next read; without them each write would send nothing.
                    buffer.flip();
                    dest.write(buffer);
                    buffer.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            dest.close();
            src.close();
            long end = System.currentTimeMillis();
            // Both paths are recorded for rescanning, like a move, once the copy succeeded; a
            // failure reaches the caller.
            changedPaths.add(oldFile.getAbsolutePath());
            changedPaths.add(newFile.getAbsolutePath());

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }


    }


    /**
     * Pages are built straight from the activity's items list, so every change to that list must
     * be followed by notifying or resetting the adapter.
     */
    public class MediaPagerAdapter extends PagerAdapter {
        public final DateViewrActivity activity = DateViewrActivity.this;
        public Context context;
        public LayoutInflater inflater;

        public MediaPagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count is read from items each time, so it reflects removals at once.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the inflated page view itself, so the key object and the
            // view are the same.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View mainView = inflater.inflate(R.layout.activity_view_image, container, false);

            // Videos show a still loaded by Glide from the content URI in place of the zoomable
            // image view. A tap goes to DateViewerToggleClickListener.
            if (items.get(position).isVideo) {
                mainView.findViewById(R.id.imageViewer).setVisibility(View.GONE);
                ImageView videoImageView = mainView.findViewById(R.id.videoImg);
                Glide.with(getApplicationContext()).load(items.get(position).uri).into(videoImageView);

                videoImageView.setOnClickListener(new DateViewerToggleClickListener(this));
            } else {
                mainView.findViewById(R.id.videoImg).setVisibility(View.GONE);
                SubsamplingScaleImageView imageViewer = mainView.findViewById(R.id.imageViewer);

                imageViewer.setImage(ImageSource.uri(items.get(position).uri));
                // Images are rotated by their EXIF orientation, zoom up to 4x, and use a 200 dpi
                // minimum tile density for decoding.
                imageViewer.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

                imageViewer.setMaxScale(4f);
                imageViewer.setMinimumTileDpi(200);

                imageViewer.setOnClickListener(new DateViewerVisibilityClickListener(this));
            }
            // The page must be added to the container here, as destroyItem removes exactly the
            // view returned.
            container.addView(mainView);
            return mainView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Removes one entry and keeps the pager consistent; when the list becomes empty the screen
         * closes instead.
         */
        public void removeItem(int index) {
            items.remove(index);

            // Removing the last remaining item closes the screen, returning RESULT_OK if anything
            // was modified and RESULT_CANCELED if not.
            if (items.size() == 0) {
                setResult(modified ? RESULT_OK : RESULT_CANCELED);
                finish();
            } else {
                // Setting the adapter again rebuilds every page. By default notifyDataSetChanged
                // alone keeps pages already created, since PagerAdapter's getItemPosition reports
                // them as unchanged.
                notifyDataSetChanged();
                viewPager.setAdapter(DateViewrActivity.MediaPagerAdapter.this);

                int size = items.size();

                try {
                    // With 5 items, removing index 4 leaves size 4 equal to the index, so page 3
                    // is shown. Removing index 2 shows index 2, now the item that followed it.
                    if (size == index) {
                        viewPager.setCurrentItem(index - 1);
                    } else {
                        viewPager.setCurrentItem(index);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    counterText.setText((viewPager.getCurrentItem() + 1) + "/" + items.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the URI with ACTION_SEND through a chooser; a missing file only shows a toast. From
     * Android 7.0 the intent also grants the receiver read access to the URI.
     */
    public void shareImage(String path, Uri uri) {
        try {
            if (!new File(path).exists()) {
                Toast.makeText(getApplicationContext(), "Cresh File", Toast.LENGTH_SHORT).show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from the item currently shown in the pager, not from the
                // arguments.
                intent.setType(items.get(viewPager.getCurrentItem()).isVideo ? "video/*" : "image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(intent, "Set as:"));
            } else {

                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType(items.get(viewPager.getCurrentItem()).isVideo ? "video/*" : "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setImageAs(String path, Uri uri) {
        try {
            if (!new File(path).exists()) {
                Toast.makeText(getApplicationContext(), "Cresh File", Toast.LENGTH_SHORT).show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(uri, "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // From Android 7.0 the intent also grants URI read access and asks for a new
                    // task; older versions pass the type again as a "mimeType" extra.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.DEFAULT");

                    startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {

                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides both toolbars and the info and rotate buttons together, so on and off always
     * restore the same set.
     */
    public void setFullscreen(boolean on) {
        if (on) {
            infoButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            infoButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        try {
            // The layout flags let content draw under the status bar while fullscreen; 0 restores
            // the default system UI.
            getWindow().getDecorView().setSystemUiVisibility(on ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
