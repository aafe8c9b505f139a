/*
 * Shows the media files kept in two hidden folders under external storage in a swipeable pager,
 * with a bottom bar for sharing, deleting, moving, a slideshow and a popup menu. onCreate sets the
 * night mode, wires the views, asks for storage permission and starts LoadMediaTask. That task
 * lists both folders on a background thread, sorts the entries with DescLongValueComparator and
 * finds the page for the path passed in the intent; onPostExecute then copies the list into
 * mediaItems and builds MediaPagerAdapter. The adapter reads mediaItems directly, so every change
 * to that list has to be followed by a pager refresh, as removeItem does. Several listener objects
 * receive this activity or its adapter and share its public fields, such as handler,
 * isSlideshowRunning and hasChanges.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.filemanager.dialogs.ChoiceDialog;
import app.filemanager.dialogs.FolderPickerDialog;

import app.media.DescLongValueComparator;

import model.MediaItem2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.security.flow.DeleteCallback;
import app.security.flow.PlayVideoClickListener;
import app.security.flow.MoveToFolderCallback;
import app.security.flow.SlideshowRunnable;
import app.security.flow.ToggleBarClickListener;
import app.security.flow.ToggleBarTapListener;
import app.security.flow.VaultPageChangeListener;
import app.security.flow.ViewerMenuListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import androidx.appcompat.widget.PopupMenu;

import ads.AdManager;

import com.bumptech.glide.Glide;



import androidx.viewpager.widget.PagerAdapter;

public class VaultViewrActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
   */
  public static final int STORAGE_REQUEST = 1200;
  /**
   * Intent extra holding the path of the file to open first; after loading it overrides the
   * position extra when a matching entry is found.
   */
  public static final String EXTRA_IMAGE_PATH = "imagepath";
  public static final String EXTRA_ITEM_POSITION = "itemposition";
  /**
   * Handler on which the slideshow runnable is scheduled; onBackPressed removes its pending
   * callbacks to stop the show.
   */
  public Handler handler = new Handler();
  public ArrayList<MediaItem2> mediaItems = new ArrayList<>();
  public MediaPagerAdapter pagerAdapter;
  public ViewPager viewPager;
  public ImageView shareButton, deleteButton, moveButton, slideshowButton, playButton, menuButton;
  public File storageRoot;
  public boolean isSlideshowRunning = false;
  public String initialPath = "";
  public int startPosition = 0;
  public TextView counterText;
  /**
   * Replaced by a new instance before every execute, because an AsyncTask instance can be executed
   * only once.
   */
  public LoadMediaTask loadTask = new LoadMediaTask();
  public RelativeLayout topBar;
  public LinearLayout bottomBar;
  /**
   * duplicateCount and suffixIndex are fields, so their values carry over between calls to
   * buildUniqueFile and from one file name to the next.
   */
  public int duplicateCount = 0;
  public int suffixIndex = 0;
  /**
   * Chooses the result code sent back when the screen is left by back press or by removing the
   * last item.
   */
  public boolean hasChanges = false;
  public Runnable slideshowRunnable = new SlideshowRunnable(this);

  @Override
  public void onBackPressed() {
    // While a slideshow runs, back only stops it and shows the bars again; a second press leaves
    // the screen.
    if (isSlideshowRunning) {
      isSlideshowRunning = false;
      setFullscreen(false);
      handler.removeCallbacks(slideshowRunnable);
    } else {
      if (hasChanges) {
        setResult(Activity.RESULT_OK);
      } else {
        setResult(Activity.RESULT_CANCELED);
      }
      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The mode is applied before super.onCreate and setContentView so the layout is inflated in
    // the chosen theme.
    int nightMode;
    if (MyApplication.getInstance().isNightMode()) {
      nightMode = AppCompatDelegate.MODE_NIGHT_YES;
    } else {
      nightMode = AppCompatDelegate.MODE_NIGHT_NO;
    }
    AppCompatDelegate.setDefaultNightMode(nightMode);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);
    // Used by the delete button, which offers deletion only for files under this directory.
    storageRoot = Environment.getExternalStorageDirectory();
    initialPath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
    // Falls back to page 0 when the extra is absent; LoadMediaTask may replace it once the list is
    // known.
    startPosition = getIntent().getIntExtra(EXTRA_ITEM_POSITION, 0);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    playButton = (ImageView) findViewById(R.id.play_button);
    slideshowButton = (ImageView) findViewById(R.id.button_slideshow);
    moveButton = (ImageView) findViewById(R.id.button_move);
    deleteButton = (ImageView) findViewById(R.id.button_delete);
    shareButton = (ImageView) findViewById(R.id.button_share);
    menuButton = (ImageView) findViewById(R.id.button_more);
    counterText = (TextView) findViewById(R.id.counter_text);
    moveButton.setImageResource(R.drawable.icon_moveto);
    topBar = (RelativeLayout) findViewById(R.id.toolbar);
    bottomBar = (LinearLayout) findViewById(R.id.bottom_bottom);
    try {
      // statusBarHeight is measured only while it is still 0, and the top bar's top margin is
      // set from it so the bar sits below the status bar.
      if (MyApplication.statusBarHeight == 0) {
        try {
          MyApplication.statusBarHeight =MyApplication.getStatusBarHeight(VaultViewrActivity.this);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // navigationBarHeight is filled the same way, only while it is 0.
      if (MyApplication.navigationBarHeight == 0) {
        try {
          MyApplication.navigationBarHeight =MyApplication.getNavigationBarHeight(VaultViewrActivity.this);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The toolbar keeps its dimension-resource height and wraps its width; only the top margin is
    // changed.
    RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.toolbar_height));
    mParams.setMargins(0, MyApplication.statusBarHeight, 0, 0);
    topBar.setLayoutParams(mParams);
    AdManager.loadBanner(this);
    // Loading starts whether or not the storage permission is granted at this point. Without it
    // the folders cannot be listed and nothing is added; loading runs again once it is granted.
    if (!hasStoragePermission()) {
      try {
        // The answer arrives in onRequestPermissionsResult, which starts a fresh load if access
        // was granted.
        ActivityCompat.requestPermissions(VaultViewrActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    viewPager.addOnPageChangeListener(new VaultPageChangeListener(this));
    // Any failure to start the load is swallowed, leaving an empty pager.
    try {
      loadTask = new LoadMediaTask();
      loadTask.execute();
    } catch (Exception e) {

    }
    // The play button has its own listener; the other buttons are handled in onClick below.
    playButton.setOnClickListener(new PlayVideoClickListener(this));
    slideshowButton.setOnClickListener(this);
    moveButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);
    findViewById(R.id.back_button).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // With no page loaded, only the back button has something to act on.
    if (mediaItems.isEmpty() && v.getId() != R.id.back_button) {
      return;
    }
    switch (v.getId()) {
      case R.id.button_move:
        // The folder picker gets an "operationStatus" argument of false, and the chosen folder is
        // passed to MoveToFolderCallback.
        DialogFragment folderDialog = new FolderPickerDialog(new MoveToFolderCallback(this));
        Bundle arguments = new Bundle();
        arguments.putBoolean("operationStatus", false);
        folderDialog.setArguments(arguments);
        folderDialog.show(getFragmentManager(), "");
        break;
      case R.id.button_share:
        // The current pager index is also the index into mediaItems, since the adapter maps page
        // positions straight onto that list. The authority string must match a FileProvider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "hd.videoplayer.android.apps.video.player.provider", new File(mediaItems.get(viewPager.getCurrentItem()).path));
        shareImage(mediaItems.get(viewPager.getCurrentItem()).path, uri);
        break;
      case R.id.button_more:
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.vault_viewer_menu);
        // Menu item 0 is hidden for videos; items 1 to 3 are hidden in every case.
        if (mediaItems.get(viewPager.getCurrentItem()).isVideo) {
          popupMenu.getMenu().getItem(0).setVisible(false);
        }
        popupMenu.getMenu().getItem(1).setVisible(false);
        popupMenu.getMenu().getItem(2).setVisible(false);
        popupMenu.getMenu().getItem(3).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new ViewerMenuListener(this));
        popupMenu.show();
        break;
      case R.id.button_slideshow:
        // The flag is set before the first run so that onBackPressed knows a slideshow is active
        // and can stop it.
        isSlideshowRunning = true;
        setFullscreen(true);
        slideshowRunnable.run();
        break;
      case R.id.button_delete:
        String path = mediaItems.get(viewPager.getCurrentItem()).path;
        File f = new File(path);
        // A plain string prefix test on absolute paths: with a root of /storage/emulated/0, a file
        // at /storage/emulated/0/x.jpg passes and any path outside that prefix gets the toast.
        if (f.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
          DialogFragment dialog = new ChoiceDialog(new DeleteCallback(this));
          dialog.show(getFragmentManager(), "");
        } else {
          Toast.makeText(getApplicationContext(), "can`t modify this file!", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.back_button:
        onBackPressed();
        break;
    }
  }

  // Passing true hides the bars and lays the content out fullscreen; false shows them again.
  public void setFullscreen(boolean fullscreen) {
    if (fullscreen) {
      topBar.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
    } else {
      topBar.setVisibility(View.VISIBLE);
      bottomBar.setVisibility(View.VISIBLE);
    }
    try {
      // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar; passing 0
      // clears both flags.
      getWindow().getDecorView().setSystemUiVisibility(fullscreen ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Appends a numbered suffix to the name until a file that does not exist yet is found.
  public final File buildUniqueFile(File targetFile) {
    String suffix = "";
    String ext;
    String name;
    // Counts every call, including the recursive ones.
    duplicateCount++;
    if (targetFile.exists()) {
      // For a name without a dot, lastIndexOf gives -1, so ext becomes the whole name; it is never
      // appended in that case because the dot test below fails.
      ext = targetFile.getName().substring(targetFile.getName().lastIndexOf(".") + 1);
      name = targetFile.getName();
      if (targetFile.getName().lastIndexOf(".") >= 0) {
        name = targetFile.getName().substring(0, targetFile.getName().lastIndexOf("."));
      }

      // Each pass assigns the same value, so suffix ends up as "(" + suffixIndex + ")" whatever
      // duplicateCount is.
      for (int i = 0; i < duplicateCount; i++) {
        suffix = "(" + suffixIndex + ")";
      }

      suffixIndex++;
      // Example: if "a.jpg" exists and suffixIndex is 0, the candidate is "a(0).jpg" in the same
      // folder, and suffixIndex moves on to 1.
      File testFile = new File(targetFile.getParent() + "/" + name + suffix + (targetFile.getName().lastIndexOf(".") >= 0 ? "." + ext : ""));
      // When the candidate is also taken, its suffix is stripped again; e.g. "a(0).jpg" goes back
      // to "a.jpg", and the recursive call then tries "a(1).jpg".
      if (testFile.exists()) {
        String testFilePath = testFile.getAbsolutePath().replace(suffix, "");
        testFile = new File(testFilePath);
      }
      // Recursion ends on the first candidate that does not exist, which is returned unchanged.
      return buildUniqueFile(testFile);
    } else {
      return targetFile;
    }
  }

  /**
   * Opens a "Set as" chooser for the given content URI; a missing file only shows a toast.
   */
  public void setAsImage(String filename, Uri mediaUri) {
    try {
      File file = new File(filename);
      if (!file.exists()) {
        Toast.makeText(getApplicationContext(), "Cresh File", Toast.LENGTH_SHORT).show();
      } else {
        // From Android N onward, the intent grants read access to the URI and starts in a new
        // task; older versions instead add a "mimeType" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          try {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(mediaUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(Intent.createChooser(intent, "Set as:"));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        } else {
          try {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(mediaUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            startActivity(Intent.createChooser(intent, "Set as:"));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sends the file through an ACTION_SEND chooser with the URI as EXTRA_STREAM; a missing file
   * only shows a toast.
   */
  public void shareImage(String filename, Uri mediaUri) {
    try {
      File file = new File(filename);
      if (!file.exists()) {
        Toast.makeText(getApplicationContext(), "Cresh File", Toast.LENGTH_SHORT).show();
      } else {
        // Only from Android N onward is read permission on the URI granted to the receiving app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, mediaUri);
            startActivity(Intent.createChooser(intent, "Set as:"));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        } else {
          try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, mediaUri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Set as:"));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public boolean hasStoragePermission() {
    // Before Android M, permissions are granted at install time, so no runtime check is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    } else {
      return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case STORAGE_REQUEST:
        // The current permission state is checked rather than grantResults, and only a granted
        // state starts a new load.
        if (hasStoragePermission()) {
          loadTask = new LoadMediaTask();
          loadTask.execute();
        }
        break;
    }
  }

  @SuppressLint("StaticFieldLeak")
  public class LoadMediaTask extends AsyncTask<Void, Void, Void> {
    public ArrayList<MediaItem2> loaded = new ArrayList<>();

    @Override
    public void onPreExecute() {
      super.onPreExecute();

    }

    @Override
    public Void doInBackground(Void... arg0) {
      File folder = new File(Environment.getExternalStorageDirectory()+"/.hd.videoplayer.android.apps.video.player/.Photos/");
      // listFiles returns null when the folder is missing or unreadable, so that folder is skipped
      // and adds no entries.
      File photos[] = folder.listFiles();
      if (photos != null) {
        for (File photo : photos) {
          // Entries from .Photos are marked as not video and those from .Videos as video, each
          // carrying its file's last-modified time.
          loaded.add(new MediaItem2(photo.getAbsolutePath(), false, photo.lastModified()));
        }
      }
      folder = new File(Environment.getExternalStorageDirectory()+"/.hd.videoplayer.android.apps.video.player/.Videos/");
      File videos[] = folder.listFiles();
      if (videos != null) {
        for (File video : videos) {
          loaded.add(new MediaItem2(video.getAbsolutePath(), true, video.lastModified()));
        }
      }
      // Sorting happens before the search below, so startPosition is an index in the sorted order.
      Collections.sort(loaded, new DescLongValueComparator());
      for (int i = 0; i < loaded.size(); i++) {
        // The match ignores case; a null initialPath matches no entry, and with no match
        // startPosition keeps the intent value.
        if (loaded.get(i).path.equalsIgnoreCase(initialPath)) {
          startPosition = i;
          break;
        }
      }
      return null;
    }

    @Override
    public void onPostExecute(Void result) {
      super.onPostExecute(result);
      // The list is filled on the UI thread, from what the background work found.
      mediaItems.clear();
      mediaItems.addAll(loaded);
      pagerAdapter = new MediaPagerAdapter(getApplicationContext());
      viewPager.setAdapter(pagerAdapter);
      viewPager.setCurrentItem(startPosition);
      try {
        // Shows a 1-based page number, e.g. startPosition 2 with 10 items gives "3/10"; with no
        // items it shows "1/0".
        counterText.setText((startPosition + 1) + "/" + mediaItems.size());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The bounds test keeps an empty list or an out-of-range position from being indexed, and
      // the play button is then hidden.
      boolean isVideo = startPosition < mediaItems.size() && mediaItems.get(startPosition).isVideo;
      try {
        if (isVideo) {
          playButton.setVisibility(View.VISIBLE);
        } else {
          playButton.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Pages are built from the activity's mediaItems list, so getCount changes as soon as that list
   * changes.
   */
  public class MediaPagerAdapter extends PagerAdapter {
    public VaultViewrActivity activity = VaultViewrActivity.this;
    public Context context;
    public LayoutInflater inflater;

    public MediaPagerAdapter(Context appContext) {
      context = appContext;
      inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      return mediaItems.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
      // instantiateItem returns the page view itself as its key, so identity comparison is enough.
      return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View itemView = inflater.inflate(R.layout.image_item, container, false);

      MediaItem2 item = mediaItems.get(position);
      // Videos show a Glide-loaded still in the placeholder view and hide the zoomable view;
      // images do the reverse.
      if (item.isVideo) {
        itemView.findViewById(R.id.imageView).setVisibility(View.GONE);
        ImageView videoStill = (ImageView) itemView.findViewById(R.id.video_placeholder);
        Glide.with(getApplicationContext()).load(item.path).into(videoStill);
        // The listener receives the adapter, not the activity.
        videoStill.setOnClickListener(new ToggleBarClickListener(this));
      } else {
        itemView.findViewById(R.id.video_placeholder).setVisibility(View.GONE);
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) itemView.findViewById(R.id.imageView);
        // Images load into SubsamplingScaleImageView with EXIF rotation, zoom up to 4x and tiles
        // decoded at no less than 200 dpi.
        imageView.setImage(ImageSource.uri(item.path));
        imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        imageView.setMaxScale(4.0f);
        imageView.setMinimumTileDpi(200);
        imageView.setOnClickListener(new ToggleBarTapListener(this));
      }
      container.addView(itemView);
      return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    /**
     * Removes one entry and rebuilds the pager around it; position must be a valid index into
     * mediaItems.
     */
    public void removeItem(int position) {
      notifyDataSetChanged();
      viewPager.setAdapter(this);
      viewPager.setCurrentItem(position);
      // finish() below does not end this method, so the steps after it still run on the now empty
      // list.
      mediaItems.remove(position);
      if (mediaItems.size() == 0) {
        if (hasChanges) {
          setResult(Activity.RESULT_OK);
        } else {
          setResult(Activity.RESULT_CANCELED);
        }
        finish();
      }
      // Setting the adapter again forces the pager to rebuild its pages from the shorter list.
      notifyDataSetChanged();
      viewPager.setAdapter(this);
      viewPager.setCurrentItem(position);
      int total = mediaItems.size();
      try {
        // When the removed entry was the last one, the page moves back by one: with 5 items and
        // position 4, total becomes 4, the current page is 3 and the counter reads "4/4". Removing
        // position 1 of 5 keeps page 1 and shows "2/4".
        if (total == position) {
          viewPager.setCurrentItem(position-1);
        } else {
          viewPager.setCurrentItem(position);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        counterText.setText((viewPager.getCurrentItem() + 1) + "/" + mediaItems.size());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
