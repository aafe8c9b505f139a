/*
 * Shows a grid of hidden photos and videos kept in two dot-prefixed folders under external
 * storage, puts a PIN screen in front of it, and lets the user share or act on a selection.
 * onCreate sets the theme, starts the PIN activity for first-time setup or unlock, then runs
 * LoadVaultFilesTask, whose background scan fills vaultItems for VaultGridAdapter to draw.
 * Selection is stored on each MediaItem2 and in the adapter's selectionMode flag, which
 * shareSelected and the back button read. FileMoveTask renames the entries of itemsToMove into a
 * target folder and passes both old and new paths to the media scan queue. The static
 * finishOnResume flag lets the PIN screen close this activity the next time it resumes.
 */
package hd.videoplayer.android.apps.video.player.Vault;

import app.filemanager.dialogs.ChoiceDialog;

import app.media.DescLongValueComparator;
import app.media.MediaScanQueue;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.security.ui.SecuritySetupDialog;

import app.security.flow.SecurityRecoveryCallback;
import app.security.flow.PasswordSetupCallback;
import app.security.flow.DeleteItemsCallback;
import app.security.flow.UpdateVaultViewRunnable;
import app.security.flow.GridItemClickListener;
import app.security.flow.GridItemLongClickListener;
import app.security.flow.HideSuccessRunnable;
import app.security.flow.NoOpListener;
import app.security.flow.VaultMenuClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import lock.VaultHelper;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import com.bumptech.glide.Glide;

import model.MediaItem2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Vault_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so the PIN activity can set it. onResume reads it and resets it.
     */
    public static Boolean finishOnResume = false;
    public ImageView btnAdd;
    public ImageView btnBack;
    public ImageView btnDone;
    public ImageView btnSelect;
    public ImageView btnRestore;
    public ImageView btnShare;
    public GridView gridView;
    public Vault_Activity.VaultGridAdapter adapter;
    /**
     * Backing list for the adapter. Its whole content is replaced on the UI thread in
     * LoadVaultFilesTask.onPostExecute.
     */
    public ArrayList<MediaItem2> vaultItems = new ArrayList<>();
    /**
     * The list FileMoveTask.doInBackground walks. This class only reads it and never fills it.
     */
    public ArrayList<MediaItem2> itemsToMove = new ArrayList<>();
    /**
     * An AsyncTask instance can be executed only once, so every reload creates a new one before
     * calling execute.
     */
    public Vault_Activity.LoadVaultFilesTask loadTask = new Vault_Activity.LoadVaultFilesTask();
    /**
     * prefs and settings both hold the default shared preferences, so a key written through one
     * can be read through the other.
     */
    public SharedPreferences prefs;
    /**
     * FileMoveTask moves a source only if its absolute path starts with this root.
     */
    public File storageRoot;
    public MediaScanQueue mediaScanQueue;
    public SharedPreferences settings;
    public TextView tvTitle;

    /**
     * Builds one URI for each selected item, in list order, and sends them all in one chooser.
     * With nothing selected the list is empty.
     */
    public void shareSelected() {
        ArrayList<Uri> uris = new ArrayList<>();

        for (int index = 0; index < this.vaultItems.size(); ++index) {
            if (this.vaultItems.get(index).selected) {
                // From API 24 (N) a plain file URI can't be handed to another app, so a
                // FileProvider content URI is built instead. The authority string must match the
                // provider the app declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uris.add(FileProvider.getUriForFile(this, "hd.videoplayer.android.apps.video.player.provider", new File(this.vaultItems.get(index).path)));
                } else {
                    uris.add(Uri.fromFile(new File(this.vaultItems.get(index).path)));
                }
            }
        }

        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent("android.intent.action.SEND_MULTIPLE");
                // Lets the receiving app open the content URIs.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The wildcard type fits a selection that mixes images and videos.
                intent.setType("*/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                this.startActivity(Intent.createChooser(intent, "Set as:"));
            } else {
                intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                intent.setType("*/*");
                this.startActivity(Intent.createChooser(intent, "Set as:"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts the work to the UI thread so callers on any thread can use it. UpdateVaultViewRunnable
     * decides what changes.
     */
    public void updateVaultView(boolean selecting) {
        try {
            this.runOnUiThread(new UpdateVaultViewRunnable(this, selecting));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the first-time PIN setup started in onCreate. On success it records that
        // setup is done and the PIN is on. It then opens recovery setup if no recovery data is
        // stored yet.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            Toast.makeText(this, "PinCode enabled", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = this.settings.edit();
            editor.putBoolean("firstTime", true);
            editor.putBoolean("pinEnable", true);
            editor.apply();
            if (!this.prefs.getBoolean("recovery_set", false)) {
                DialogFragment dialog = new SecuritySetupDialog(new PasswordSetupCallback(this));
                try {
                    dialog.show(this.getFragmentManager(), "");
                } catch (Exception ignored) {
                }
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            // Request 111 reloads the grid from disk. It uses a fresh task because an AsyncTask
            // can run only once.
            try {
                this.loadTask = new Vault_Activity.LoadVaultFilesTask();
                this.loadTask.execute(new Void[0]);
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // In selection mode, back clears every mark, resets the title and the select icon,
                // and leaves selection mode. Only a second press closes the activity.
                if (this.adapter.selectionMode) {
                    this.adapter.selectionMode = false;
                    this.adapter.clearSelection();
                    this.updateVaultView(false);
                    this.tvTitle.setText("Vault");
                    this.adapter.notifyDataSetChanged();
                    this.btnSelect.setImageResource(R.drawable.ic_select_vault);
                    return;
                }

                this.finish();
                return;
            // The choice dialog hands the user's answer to DeleteItemsCallback.
            case R.id.btn_restore:
                (new ChoiceDialog(new DeleteItemsCallback(this))).show(this.getFragmentManager(), "");
                return;
            case R.id.btn_share:
                this.shareSelected();
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the layout inflates with the matching
        // theme.
        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vault);
        // Stores this instance globally so Vault_CustomPinActivity can close it from its back
        // handling.
        MyApplication.vaultActivity = this;
        finishOnResume = false;
        this.storageRoot = Environment.getExternalStorageDirectory();
        VaultHelper vaultHelper = new VaultHelper<>();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.settings = PreferenceManager.getDefaultSharedPreferences(this);
        // pinEnable defaults to true, so a fresh install goes through the PIN flow. If firstTime
        // is unset, setup (type 0) runs for result 11. If recovery is already set, only the unlock
        // screen (type 4) opens. Otherwise the unlock screen opens together with a recovery setup
        // dialog.
        if (this.settings.getBoolean("pinEnable", true)) {
            try {
                if (!this.settings.getBoolean("firstTime", false)) {
                    Intent setupIntent = new Intent(this, Vault_CustomPinActivity.class);
                    setupIntent.putExtra("type", 0);
                    this.startActivityForResult(setupIntent, 11);
                } else if (this.prefs.getBoolean("recovery_set", false)) {
                    Intent unlockIntent = new Intent(this, Vault_CustomPinActivity.class);
                    unlockIntent.putExtra("type", 4);
                    this.startActivity(unlockIntent);
                } else {
                    Intent unlockIntent = new Intent(this, Vault_CustomPinActivity.class);
                    unlockIntent.putExtra("type", 4);
                    this.startActivity(unlockIntent);
                    DialogFragment dialog = new SecuritySetupDialog(new SecurityRecoveryCallback(this));

                    try {
                        dialog.show(this.getFragmentManager(), "");
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Creates the photos folder so the loader has a folder to scan. The videos folder is not
        // created here, and the loader skips it if listFiles returns null.
        File photosDir = new File(Environment.getExternalStorageDirectory() + "/.hd.videoplayer.android.apps.video.player/.Photos/");
        if (!photosDir.exists()) {
            photosDir.mkdirs();
            photosDir.mkdir();
        }

        this.btnSelect = (ImageView) this.findViewById(R.id.btn_select);
        this.btnShare = (ImageView) this.findViewById(R.id.btn_share);
        this.btnRestore = (ImageView) this.findViewById(R.id.btn_restore);
        this.btnAdd = (ImageView) this.findViewById(R.id.btn_add);
        this.btnDone = (ImageView) this.findViewById(R.id.btn_done);
        this.btnBack = (ImageView) this.findViewById(R.id.btn_back);
        this.tvTitle = (TextView) this.findViewById(R.id.tv_title);
        this.tvTitle.setText("Vault");
        this.gridView = (GridView) this.findViewById(R.id.grid_main);
        try {
            this.gridView.setNumColumns(MyApplication.gridCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the application context, so the adapter's inflater is not tied to this activity's
        // lifetime.
        this.adapter = new Vault_Activity.VaultGridAdapter(this.getApplicationContext());
        this.gridView.setAdapter(this.adapter);
        // FileMoveTask uses this queue once its moves are done.
        this.mediaScanQueue = new MediaScanQueue(this, new NoOpListener(this));

        try {
            this.loadTask = new Vault_Activity.LoadVaultFilesTask();
            this.loadTask.execute(new Void[0]);
        } catch (Exception ignored) {
        }

        this.btnAdd.setVisibility(View.VISIBLE);
        // The add button's menu listener gets the VaultHelper created above.
        this.btnAdd.setOnClickListener(new VaultMenuClickListener(this, vaultHelper));
        this.btnBack.setOnClickListener(this);
        this.btnShare.setOnClickListener(this);
        this.btnRestore.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            System.gc();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finishing so a later vault instance isn't closed by a
        // leftover value.
        if (finishOnResume) {
            finishOnResume = false;
            this.finish();
        }

    }

    public class VaultGridAdapter extends BaseAdapter {
        public Vault_Activity activity = Vault_Activity.this;
        /**
         * True while the user is picking items. The back button clears it, and the item click
         * listeners receive this adapter.
         */
        public boolean selectionMode = false;
        public LayoutInflater inflater;

        public void clearSelection() {
            for (int index = 0; index < Vault_Activity.this.vaultItems.size(); ++index) {
                Vault_Activity.this.vaultItems.get(index).selected = false;
            }

        }

        @Override
        public int getCount() {
            return Vault_Activity.this.vaultItems.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem is not used for content. getView reads vaultItems by position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is. The listeners below are attached again on every
            // call because a recycled view now stands for a new position.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.vault_cell, null);
            }

            ImageView thumbnail = (ImageView) convertView.findViewById(R.id.grid_item_label);
            ImageView selectMark = (ImageView) convertView.findViewById(R.id.select);
            ImageView videoIcon = (ImageView) convertView.findViewById(R.id.vault_video_icon);
            // Glide loads the thumbnail straight from the file path, for videos as well as photos.
            Glide.with(Vault_Activity.this.getApplicationContext()).load(Vault_Activity.this.vaultItems.get(position).path).into(thumbnail);
            if (Vault_Activity.this.vaultItems.get(position).selected) {
                selectMark.setVisibility(View.VISIBLE);
            } else {
                selectMark.setVisibility(View.GONE);
            }

            try {
                if (Vault_Activity.this.vaultItems.get(position).isVideo) {
                    videoIcon.setVisibility(View.VISIBLE);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The click listener gets the position and the check mark so it can toggle that item's
            // selection.
            convertView.setOnClickListener(new GridItemClickListener(this, position, selectMark));
            convertView.setOnLongClickListener(new GridItemLongClickListener(this, convertView));
            return convertView;
        }

        public VaultGridAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Scans the two vault folders off the UI thread and swaps the result into vaultItems.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class LoadVaultFilesTask extends AsyncTask<Void, Void, Void> {
        // Filled only in the background. It is copied into vaultItems in onPostExecute, so the
        // adapter's list changes only on the UI thread.
        public ArrayList<MediaItem2> loaded = new ArrayList<>();

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Vault_Activity.this.vaultItems.clear();
            Vault_Activity.this.vaultItems.addAll(this.loaded);
            Vault_Activity.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // listFiles returns null when the folder is missing or can't be read, which is why the
            // result is checked.
            File[] photos = new File(Environment.getExternalStorageDirectory() + "/.hd.videoplayer.android.apps.video.player/.Photos/").listFiles();
            if (photos != null) {
                for (File photo : photos) {
                    // false marks a photo, and lastModified is stored with each item. Photos and
                    // videos then go through the comparator below as one list.
                    this.loaded.add(new MediaItem2(photo.getAbsolutePath(), false, photo.lastModified()));
                }
            }

            File[] videos = new File(Environment.getExternalStorageDirectory() + "/.hd.videoplayer.android.apps.video.player/.Videos/").listFiles();
            if (videos != null) {
                for (File video : videos) {
                    this.loaded.add(new MediaItem2(video.getAbsolutePath(), true, video.lastModified()));
                }
            }

            // Sorts the combined list with DescLongValueComparator before display.
            Collections.sort(this.loaded, new DescLongValueComparator());
            return null;
        }
    }

    /**
     * Moves the items in itemsToMove into targetDir by renaming them. It picks a free name when
     * the target already exists.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class FileMoveTask extends AsyncTask<String, Void, String> {
        public Vault_Activity activity = Vault_Activity.this;
        public ArrayList<String> oldPaths;
        public ArrayList<String> newPaths;
        // doInBackground resets renameDepth and copyIndex for each file, and uniqueFile advances
        // them.
        public int renameDepth;
        public int copyIndex;
        public String targetDir;
        // Set when a rename fails. The loop still goes on with the remaining items.
        public boolean failed;

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // After this append, newPaths holds the moved-to paths followed by the moved-from
            // paths, and the scan queue gets both.
            this.newPaths.addAll(this.oldPaths);
            Vault_Activity.this.mediaScanQueue.enqueueAll(this.newPaths);
            (new Handler()).postDelayed(new HideSuccessRunnable(this), 1000L);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        // Adds a "(n)" suffix to the name until no file with that name exists.
        public final File uniqueFile(File file) {
            // Worked case where photo.jpg and photo(0).jpg exist. The first call gets depth 1 and
            // suffix "(0)", and the candidate photo(0).jpg exists. Stripping "(0)" gives photo.jpg
            // again. The next call gets depth 2 and copyIndex 1, so it tries photo(1).jpg, which
            // is free, and the last recursion returns it unchanged.
            ++this.renameDepth;
            if (file.exists()) {
                try {
                    // With no dot, lastIndexOf gives -1, so this is the whole name. The extension
                    // is added back only when dotIndex >= 0.
                    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String baseName = file.getName();
                    int dotIndex = file.getName().lastIndexOf(".");
                    if (dotIndex >= 0) {
                        try {
                            baseName = file.getName().substring(0, dotIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String suffix = "";

                    // Every pass writes the same value, so after the loop the suffix is
                    // "(copyIndex)" whenever renameDepth is at least 1.
                    for (int i = 0; i < this.renameDepth; ++i) {
                        try {
                            suffix = "(" + this.copyIndex + ")";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    ++this.copyIndex;
                    File candidate = new File(file.getParent() + "/" + baseName + suffix + (dotIndex >= 0 ? "." + extension : ""));
                    if (candidate.exists()) {
                        try {
                            // Removes the suffix from the whole path so the next call tries the
                            // next index on the base name, instead of stacking suffixes like
                            // "(0)(1)".
                            String strippedPath = candidate.getAbsolutePath().replace(suffix, "");
                            candidate = new File(strippedPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return this.uniqueFile(candidate);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the file passed in is returned unchanged.
                    return file;
                }
            }

            return file;
        }

        @Override
        public String doInBackground(String... params) {
            // The path comes from the constructor. The varargs params are not read.
            File targetFolder = new File(this.targetDir);

            try {
                for (int index = 0; index < Vault_Activity.this.itemsToMove.size(); ++index) {
                    try {
                        File source = new File(Vault_Activity.this.itemsToMove.get(index).path);
                        // A source is skipped without notice unless it exists, the target folder
                        // exists and the source lies under storageRoot.
                        if (source.exists() && targetFolder.exists() && source.getAbsolutePath().startsWith(Vault_Activity.this.storageRoot.getAbsolutePath())) {
                            try {
                                File target = new File(targetFolder + "/" + source.getName());
                                // Reset for each file so numbering for each name starts again at
                                // (0).
                                this.renameDepth = 0;
                                this.copyIndex = 0;
                                target = this.uniqueFile(target);
                                // renameTo returns false instead of throwing when it fails. Paths
                                // are recorded only on success, so newPaths and oldPaths stay
                                // aligned by index.
                                if (source.renameTo(target)) {
                                    this.newPaths.add(target.getAbsolutePath());
                                    this.oldPaths.add(source.getAbsolutePath());
                                } else {
                                    this.failed = true;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            return null;
        }

        // targetDir is set only here. Both path lists start empty and fill in doInBackground.
        public FileMoveTask(String targetDir) {
            this.oldPaths = new ArrayList<>();
            this.newPaths = new ArrayList<>();
            this.renameDepth = 0;
            this.copyIndex = 0;
            this.targetDir = targetDir;
        }
    }
}
