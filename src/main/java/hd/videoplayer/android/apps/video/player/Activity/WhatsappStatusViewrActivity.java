/*
 * Shows a swipeable pager of status media passed in by intent, and runs the file actions its page
 * buttons trigger: saving by copy, deleting, sharing to any app or to one package, and opening the
 * video player. onCreate must run first: it builds fileManager, reads the "saved", "whatsdata" and
 * "position" extras, and attaches StatusPagerAdapter. The adapter reads the shared statusItems
 * list live for its page count and contents. Each page hands its buttons listener objects that
 * receive the adapter, which exposes this activity through its activity field. Copies and
 * deletions both pass the path they touched to fileManager, and a deletion also rebuilds the pager
 * through removeStatus.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import actions.FinishClickListener;
import actions.StatusShareFileClickListener;
import actions.StatusIconClickListener;
import actions.StatusDeleteClickListener;
import actions.StatusPlayClickListener;
import actions.StatusShareClickListener;
import actions.WhatsappStatusMediaScanListener;
import actions.WhatsappStatusPageListener;

import app.media.MediaScanQueue;

import model.MediaItem3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import ads.AdManager;
import com.bumptech.glide.Glide;

public class WhatsappStatusViewrActivity extends AppCompatActivity {
    /**
     * Shared with StatusPagerAdapter, which reads it on every getCount and instantiateItem call;
     * onCreate replaces it with the list from the "whatsdata" extra.
     */
    public ArrayList<MediaItem3> statusItems = new ArrayList<>();
    public ViewPager viewPager;
    public StatusPagerAdapter pagerAdapter;
    /**
     * Set from the "saved" extra; when true, each page hides the save icon and shows the
     * open-status view instead.
     */
    public boolean savedMode = false;
    /**
     * Created in onCreate, so copyFile and deleteStatus can only run after it; both enqueue the
     * path they touched.
     */
    public MediaScanQueue  fileManager;

    /**
     * Copies one file's bytes into target, creating missing parent directories and an empty target
     * first. FileOutputStream truncates an existing target, so the transfer starting at position 0
     * replaces its contents. The channels are closed in the finally block even when opening or
     * transferring throws. The IOException then reaches the caller and the enqueue and log lines
     * are skipped, so only a finished copy is queued.
     */
    public void copyFile(File source, File target) throws IOException {
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(source).getChannel();
            outChannel = new FileOutputStream(target).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            Toast.makeText(getApplicationContext(), "Saved Sucessfully", Toast.LENGTH_SHORT).show();
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
        fileManager.enqueue(target.getAbsolutePath());
        System.out.println("Saved Status ====>>" + target.getAbsolutePath());
    }

    /**
     * Deletes the file, and only when File.delete succeeds does it drop the page at position and
     * queue the path. A path that no longer exists does nothing: no page removal and no toast. The
     * failure branch leaves the list and the pager untouched.
     */
    public void deleteStatus(String path, int position) {
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                removeStatus(position);
                fileManager.enqueue(path);
                Toast.makeText(getApplicationContext(), "Delete Success", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + path);
            } else {
                Toast.makeText(getApplicationContext(), "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + path);
            }
        }
    }

    /**
     * Copies a file, or a whole directory tree, into targetDir under the source's own name. For a
     * directory it recurses on each child with target as the new destination, so a source /a/b
     * holding c.jpg and a targetDir /t yield /t/b/c.jpg. Each recursive call catches its own
     * exceptions, so a failed child is printed and its siblings are still copied.
     */
    public void copyToDirectory(String sourcePath, String targetDir) {
        try {
            File source = new File(sourcePath);
            File target = new File(targetDir, source.getName());
            if (source.isDirectory()) {
                String[] names = source.list();
                int count = names.length;
                for (int i = 0; i < count; i++) {
                    copyToDirectory(new File(source, names[i]).getPath(), target.getPath());
                }
                return;
            }
            copyFile(source, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends path with ACTION_SEND and the given MIME type to the single app named by packageMane.
     * A null path returns without doing anything. A missing target app raises
     * ActivityNotFoundException and shows a not-installed toast; any other exception is only
     * printed.
     */
    public void shareToPackage(String type, String path, String packageMane) {
        if (path != null) {
            try {
                File f = new File(path);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        Uri uri =
                                FileProvider.getUriForFile(WhatsappStatusViewrActivity.this, getPackageName() + ".provider", f);
                        shareIntent.setType(type);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(packageMane);
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType(type);
                        intent.putExtra(Intent.EXTRA_STREAM,
                                Uri.fromFile(f));
                        intent.setPackage(packageMane);
                        startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens the player screen for one file, passing it both as "path" and as a one-element "list",
     * so the player gets a playlist holding only this item. Launch failures are logged and
     * swallowed.
     */
    public void openVideoPlayer(String path) {
        try {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            try {

                Intent intent = new Intent(getApplicationContext(), ZoomablePlayerScreenActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("list", paths);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Tag", "Ex--" + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same two URI paths as shareToPackage but without setPackage, so the system offers
     * any app that accepts the MIME type. Failures, including having no matching app, are only
     * printed and show no toast.
     */
    public void shareFile(String type, String path) {
        if (path != null) {
            try {
                File f = new File(path);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        Uri uri =
                                FileProvider.getUriForFile(WhatsappStatusViewrActivity.this, getPackageName() + ".provider", f);
                        shareIntent.setType(type);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType(type);
                        intent.putExtra(Intent.EXTRA_STREAM,
                                Uri.fromFile(f));
                        startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Order matters here. fileManager and statusItems must exist before the adapter is attached,
     * because the pager asks the adapter for its count from statusItems. setCurrentItem comes
     * after setAdapter so the "position" extra (default 0) can be applied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is applied before super.onCreate and setContentView so the layout
        // inflates in that mode.
        int theme = MyApplication.getInstance().isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatapps_status_view);
        savedMode = getIntent().getBooleanExtra("saved",false);
        fileManager = new MediaScanQueue(this, new WhatsappStatusMediaScanListener(this));
        AdManager.loadBanner(WhatsappStatusViewrActivity.this);
        statusItems = (ArrayList<MediaItem3>) getIntent().getSerializableExtra("whatsdata");
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new StatusPagerAdapter(getApplicationContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        viewPager.addOnPageChangeListener(new WhatsappStatusPageListener(this));
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Drops the item and installs a fresh adapter instead of calling notifyDataSetChanged.
     * PagerAdapter's default getItemPosition reports every page as unchanged, so the pager would
     * otherwise keep showing the old views. Setting the same index then shows the item that slid
     * into the gap. ViewPager clamps an index past the end, so deleting the last of 5 items
     * (position 4) lands on position 3.
     */
    public void removeStatus(int position) {
        statusItems.remove(position);
        pagerAdapter = new StatusPagerAdapter(getApplicationContext());
        viewPager.setAdapter(pagerAdapter);
        try {
            viewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page view per status item straight from the outer statusItems list, so its count
     * matches the list whenever the pager asks.
     */
    public class StatusPagerAdapter extends PagerAdapter {
        /**
         * Exposes the enclosing activity to objects that receive this adapter, such as each page's
         * click listeners.
         */
        public final WhatsappStatusViewrActivity activity = WhatsappStatusViewrActivity.this;
        public Context context;

        public StatusPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return statusItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page layout itself as the page key, so an
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final MediaItem3 item = statusItems.get(position);
            // Inflated without attaching (false); the layout is added to the container by hand at
            // the end and returned as the key.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.activity_whatapps_status_whatsapp_viewer_item, container, false);
            ImageView ivStatus = layout.findViewById(R.id.se_iv_status);
            ImageView ivSave = layout.findViewById(R.id.iv_save_si);
            ImageView iv_cross = layout.findViewById(R.id.iv_status_viewClose);
            ImageView iv_delete = layout.findViewById(R.id.iv_deletestatus_vc);
            ImageView openstatus = layout.findViewById(R.id.iv_openstatus_vc);
            ImageView iv_sharestatus = layout.findViewById(R.id.iv_sharestatus_vc);
            ImageView iv_saveStatus = layout.findViewById(R.id.iv_savestatus_vc);
            File file = new File(item.path);
            // The save icon is chosen by whether a file of the same name exists in this fixed save
            // directory, so a saved copy is recognised by name alone.
            File savedFile = new File("/storage/emulated/0/WhatsAppStatusesDir/Media/WhatsApp/", file.getName());
            if (savedFile.exists()) {
                iv_saveStatus.setImageResource(R.drawable.ic_status_delete_icon);
            } else {
                iv_saveStatus.setImageResource(R.drawable.ic_save_white_status);
            }
            // ivSave, which gets StatusPlayClickListener below, is shown only for items that are
            // not images.
            if (item.isImage) {
                ivSave.setVisibility(View.GONE);
            } else {
                ivSave.setVisibility(View.VISIBLE);
            }
            // Glide loads item.path into the status view for every item, whether image or video.
            Glide.with(getApplicationContext())
                    .load(item.path)
                    .into(ivStatus);

            ivSave.setOnClickListener(new StatusPlayClickListener(this, item));
            // Exactly one of the two icons is visible: the open view when browsing saved items,
            // the save icon otherwise.
            if (savedMode) {
                iv_saveStatus.setVisibility(View.GONE);
                openstatus.setVisibility(View.VISIBLE);
            } else {
                openstatus.setVisibility(View.GONE);
                iv_saveStatus.setVisibility(View.VISIBLE);
            }

            iv_cross.setOnClickListener(new FinishClickListener(this));

            // The position given to StatusDeleteClickListener is fixed when the page is built.
            // removeStatus rebuilds every page through a new adapter, so the pages after a deleted
            // one get their shifted positions.
            iv_saveStatus.setOnClickListener(new StatusIconClickListener(this, item, savedFile, iv_saveStatus));
            openstatus.setOnClickListener(new StatusDeleteClickListener(this, item, position));
            iv_sharestatus.setOnClickListener(new StatusShareClickListener(this, item));
            iv_delete.setOnClickListener(new StatusShareFileClickListener(this, item));
            // PagerAdapter requires the page to be added here; destroyItem later removes this same
            // view.
            container.addView(layout);
            return layout;
        }

        // Removes the page view from the container
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // view is the layout that instantiateItem returned, so it can be removed directly.
            container.removeView((View) view);
        }
    }

}
