/*
 * Shows every video the media store reports, newest taken first, in a grid where the user marks
 * items and then moves them into a hidden folder under external storage. A CursorLoader feeds
 * onLoadFinished, which rebuilds the items list that VideoAdapter reads directly. Rows whose file
 * no longer exists go to the media scanner instead. The hide button copies marked entries into
 * selectedItems and starts MoveVideosTask, which creates the target folder on the UI thread,
 * renames each file on a background thread, then queues old and new paths on hideHelper. Loading
 * waits for storage write permission, requested with code 1200 when missing.
 */
package hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.media.MediaScanQueue;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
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

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.vault.media.VideoHideCallback;
import actions.PermissionSnackbarListener;
import app.vault.media.VideoItemClickListener;
import app.vault.media.VideoHideToast;
import app.vault.media.VideoMediaDeleteListener;
import app.vault.media.VideoItemLongClickListener;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;
import ads.AdManager;

public class VaultVideosListActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Reads items directly, so the grid refreshes only when items is replaced and
     * notifyDataSetChanged is called.
     */
    public VaultVideosListActivity.VideoAdapter adapter;

    public ImageView addButton;
    public ImageView sortButton;
    public ImageView cameraButton;
    public ImageView hideButton;
    public GridView gridView;
    /**
     * Filled with destination and source paths in MoveVideosTask.onPostExecute.
     */
    public MediaScanQueue hideHelper;
    /**
     * Replaced, not cleared, by onCreateLoader and onLoadFinished; each entry's selected flag is
     * what counting and hiding read.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    public boolean changed = false;
    /**
     * Rebuilt on each hide click before the task starts, and read by the task on its background
     * thread.
     */
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public ImageView backButton;
    public ImageView shareButton;
    /**
     * Only files whose absolute path starts with this path are moved; the hidden folder is created
     * under it.
     */
    public File storageRoot;
    public TextView hintText;

    /**
     * The adapter is not notified, so overlays stay visible until the next redraw.
     */
    public void  clearSelection(){
        for(int i = 0; i< items.size(); i++){
            this.items.get(i).selected = false;

        }
    }
    /**
     * Scans every item on each call; zero for an empty list.
     */
    public int getSelectedCount(){
        int counter = 0;
        for(int i = 0; i< items.size(); i++){
            if(this.items.get(i).selected){
                counter++;
            }
        }
        return counter;
    }

    @Override
    public void onBackPressed() {
        // Which result is returned depends only on changed.
        setResult(this.changed?RESULT_OK:RESULT_CANCELED);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Ids other than back and hide, including the add button's, do nothing.
        switch (v.getId()){

            case R.id.back_btn:
                // This path finishes without the setResult call made in onBackPressed.
                this.finish();
                break;

            case R.id.btn_hide:
                // Nothing moves with no item marked; only a short toast appears.
                if(getSelectedCount()==0){
                    Toast.makeText(getApplicationContext(), "Please select one or more items.",Toast.LENGTH_SHORT).show();
                }else{


                    // A new list so earlier selections do not reach this run.
                    this.selectedItems = new ArrayList<>();
                    for(int i=0;i<this.items.size();i++){
                        if(this.items.get(i).selected){
                            this.selectedItems.add(this.items.get(i));
                        }
                    }

                    // onPreExecute runs on the UI thread before doInBackground, so targetDir is
                    // ready in time; the empty argument array is not used.
                    new VaultVideosListActivity.MoveVideosTask().execute(new String[0]);
                }
                break;


        }


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the activity is created in that mode.
        AppCompatDelegate.setDefaultNightMode(MyApplication.getInstance().isNightMode()?AppCompatDelegate.MODE_NIGHT_YES:AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.header_layout_gallery);

        // onPreExecute builds targetDir from this, so it must be set before any move.
        storageRoot =Environment.getExternalStorageDirectory();
        addButton = (ImageView) findViewById(R.id.add_btn);
        sortButton = (ImageView) findViewById(R.id.sort_btn);
        cameraButton = (ImageView) findViewById(R.id.btn_camera);
        hideButton = (ImageView) findViewById(R.id.btn_hide);
        shareButton = (ImageView) findViewById(R.id.btn_share);
        backButton = (ImageView) findViewById(R.id.back_btn);



        addButton.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        this.hideButton.setImageResource(R.drawable.ic_lock_open_white_24dp);
        this.gridView = (GridView) findViewById(R.id.grid_view);
        // Failure leaves the layout column count; onLoadFinished replaces it later.
        try {
            gridView.setNumColumns(MyApplication.gridCount);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.adapter = new VaultVideosListActivity.VideoAdapter(this.getApplicationContext());
        this.gridView.setAdapter(this.adapter);
        this.hintText = (TextView) findViewById(R.id.hint_text);
        this.hintText.setText("Select to Hide");
        this.hideHelper = new MediaScanQueue(this, new VideoHideCallback(this));



        // Below API level M the check is true and the load starts now; otherwise it starts from
        // onRequestPermissionsResult.
        if (this.hasStoragePermission()) {
            // Loader id 998 matches the retry call; initLoader reuses an existing loader with that
            // id.
            this.getLoaderManager().initLoader(998, null, this);
        } else {
            try {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.hideButton.setVisibility(View.VISIBLE);
        this.findViewById(R.id.btn_hide).setOnClickListener(this);
        this.findViewById(R.id.back_btn).setOnClickListener(this);
        this.addButton.setOnClickListener(this);



    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        ArrayList<String> missingPaths = new ArrayList<>();
        this.items = new ArrayList<>();


        try {
            // An empty cursor still runs the body once; the read throws in the inner try and items
            // stays empty. A null cursor is caught by the outer try.
            data.moveToFirst();

            do {
                try{

                    String filePath = data.getString(data.getColumnIndex(MediaStore.Video.Media.DATA));
                    File file = new File(filePath);
                    if(file.exists()){

                        try{
                            // Appending _id to the external videos URI gives this video's content
                            // URI, which Glide uses for the thumbnail.
                            Uri uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI+"/"+data.getString(data.getColumnIndex("_id")));

                            int height = data.getInt(data.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                            int width = data.getInt(data.getColumnIndex(MediaStore.Video.Media.WIDTH));
                            long dateModified = data.getLong(data.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                            this.items.add(new MediaItem(uri, filePath,true,dateModified,height,width));
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }else {
                        missingPaths.add(file.getAbsolutePath());
                    }



                }catch (Exception e){
                    e.printStackTrace();
                }

            } while (data.moveToNext());
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Column count follows the number of loaded videos, overriding the count from onCreate.
        gridView.setNumColumns(AdManager.getColumnCount(items.size()));
        this.adapter.notifyDataSetChanged();




        String[] out = missingPaths.toArray(new String[missingPaths.size()]);

        // All missing paths, possibly none, are scanned with VideoMediaDeleteListener as callback.
        MediaScannerConnection.scanFile(getApplicationContext(), out, null, new VideoMediaDeleteListener(this));
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Emptied before the query, so a redraw during loading shows no cells.
        this.items = new ArrayList<>();
        // All columns of the external videos table, newest datetaken first; this order is the grid
        // order.
        return new CursorLoader(getApplicationContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        loader.cancelLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1200){
            // Checks the permission again instead of reading grantResults.
            if (this.hasStoragePermission()) {
                this.getLoaderManager().initLoader(998, null, this);
            }else{
                try {

                    Snackbar snackbar = Snackbar.make(findViewById(R.id.root_lay),"First Get Gallery Storage Permission",
                            Snackbar.LENGTH_LONG);
                    // Passes code 1200 so the retry's outcome returns here.
                    snackbar.setAction("OK", new PermissionSnackbarListener(this, 1200));
                    snackbar.show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * getItem and getItemId are placeholders; index items by position instead.
     */
    public class VideoAdapter extends BaseAdapter {
        public VaultVideosListActivity activity = VaultVideosListActivity.this;
        public LayoutInflater inflater;
        @Override
        public int getCount() {
            return items.size();
        }
        public VideoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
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
            // Every recycled cell is rebound below, so no state from an earlier position remains.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.single_grid_item, null);
            }
            ImageView img_thumb = (ImageView) convertView.findViewById(R.id.img_thumb);
            ImageView selected_img = (ImageView) convertView.findViewById(R.id.selected_img);
            ImageView img_play = (ImageView) convertView.findViewById(R.id.img_play);
            // The play badge marks each cell as a video.
            img_play.setVisibility(View.VISIBLE);

            Glide.with(getApplicationContext()).load(items.get(position).uri).into(img_thumb);

            if(items.get(position).selected){
                selected_img.setVisibility(View.VISIBLE);
            }else{
                selected_img.setVisibility(View.GONE);
            }


            // Fresh listeners per bind capture the current position and overlay view.
            convertView.setOnClickListener(new VideoItemClickListener(this,position,selected_img));
            convertView.setOnLongClickListener(new VideoItemLongClickListener(this,convertView));



            return convertView;
        }

    }

    /**
     * Per-run state lives here, including the counters uniqueFile shares across its recursion; use
     * one instance per execute call.
     */
    @SuppressLint("StaticFieldLeak")
    public class MoveVideosTask extends AsyncTask<String, Long, String> {
        public VaultVideosListActivity activity = VaultVideosListActivity.this;

        /**
         * Sources of successful renames, parallel to newPaths.
         */
        public ArrayList<String> movedPaths = new ArrayList<>();
        public ArrayList<String> newPaths = new ArrayList<>();
        public File targetDir;

        public int counter=0;
        public int suffixIndex=0;
        public boolean failed=false;
        @Override
        public String doInBackground(String... paths) {

            try {

                try {
                    for(int i=0;i<selectedItems.size();i++){

                        try {
                            File file = new File(selectedItems.get(i).path);
                            // If the file is gone or the folder could not be created, the item is
                            // skipped silently.
                            if (file.exists() && this.targetDir.exists()) {
                                // Files outside storageRoot are only logged and stay in place.
                                if(file.getAbsolutePath().startsWith(storageRoot.getAbsolutePath())) {
                                    try {
                                        File newFile = new File(this.targetDir + "/" + file.getName());
                                        // Reset per file so numbering restarts at (0).
                                        this.counter = 0;
                                        this.suffixIndex = 0;
                                        File f = this.uniqueFile(newFile);
                                        // A false return leaves the file out of both lists.
                                        if (file.renameTo(f)) {
                                            this.newPaths.add(f.getAbsolutePath());
                                            this.movedPaths.add(file.getAbsolutePath());
                                        } else {
                                            this.failed = true;
                                        }
                                    }catch (Exception e2){
                                        e2.printStackTrace();
                                    }

                                }else{
                                    System.out.println("===>>> File Not Suported");
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }

            } catch (Exception e4) {
                e4.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String string) {
            super.onPostExecute(string);
            // Destinations come first, then sources; moving DCIM/v.mp4 yields [.Videos/v.mp4,
            // DCIM/v.mp4], both under storageRoot.
            newPaths.addAll(movedPaths);
            hideHelper.enqueueAll(newPaths);
            // Posted on the UI thread, where onPostExecute runs, one second later.
            new Handler().postDelayed(new VideoHideToast(this), 1000);


        }

        // Appends a numbered suffix to the name until no file with that name exists.
        public final File uniqueFile(File file) {
            // Since counter is now at least 1, the loop below always leaves replaceString as "(" +
            // suffixIndex + ")".
            counter++;
            if (file.exists()) {
                try {
                    String replaceString = "";

                    // Without a dot ext is the whole name, but dotIndex is then negative and ext
                    // is not used.
                    String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String name = file.getName();
                    int dotIndex = file.getName().lastIndexOf(".");

                    if (dotIndex >= 0) {
                        try {
                            name = file.getName().substring(0, dotIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {

                        for (int i = 0; i < counter; i++) {
                            replaceString = "(" + suffixIndex + ")";
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Example with v.mp4 and v(0).mp4 present: the first call tries v(0).mp4,
                    // strips it back to v.mp4 and recurses; the second tries v(1).mp4 and returns
                    // it if free.
                    suffixIndex++;
                    File candidate = new File(file.getParent() + "/" + name +replaceString + (dotIndex >= 0 ? "." + ext : ""));

                    if (candidate.exists()) {
                        try {
                            // Stripping the suffix keeps suffixes from stacking, as in v(0)(1).
                            String newPath = candidate.getAbsolutePath().replace(replaceString,"");
                            candidate = new File(newPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return this.uniqueFile(candidate);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On error the given file is returned even if it exists.
                    return file;
                }
            } else {
                return file;
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.targetDir = new File(storageRoot, ".hd.videoplayer.android.apps.video.player/.Videos/");
            if(!this.targetDir.exists()){
                // mkdirs also makes the parent; its result is unchecked, so failure shows only as
                // skipped files.
                this.targetDir.mkdirs();
                this.targetDir.mkdir();
            }
        }
    }

    public boolean hasStoragePermission() {
        // Install-time grants apply below API level M, so only later levels need the runtime
        // check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
