/*
 * Lets the user pick a destination folder for a copy or move from a full-screen list of every
 * folder that holds MediaStore images or videos. Two CursorLoaders, id 5800 for images and 5900
 * for videos, fill imageCursor and videoCursor; after each finishes, buildFolderList groups rows
 * by parent directory into allFolders and filteredFolders once both cursors exist. FolderAdapter
 * shows filteredFolders, the search box narrows it through filter, and the OK button hands the
 * chosen path to the FolderSelectListener only if it lies under external storage.
 */
package app.filemanager.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MergeCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.NameComparator;
import hd.videoplayer.android.apps.video.player.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class FolderPickerDialog extends DialogFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks {
    public Dialog dialog;
    public TextView cancelButton;
    public Cursor imageCursor = null;
    public boolean isCopyOperation;
    public FolderSelectListener listener;
    public TextView okButton;
    public Cursor videoCursor = null;

    public class FolderAdapter extends RecyclerView.Adapter {
        /**
         * -1 means no row; onBindViewHolder highlights the row at this index and onClick reads the
         * folder at it.
         */
        public int selectedPosition = -1;

        class FolderViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView nameText, countText;

            public FolderViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                nameText = (TextView) itemView.findViewById(R.id.txtGroupNumber);
                countText = (TextView) itemView.findViewById(R.id.txtImgNumber);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
            try {
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                Activity activity = FolderPickerDialog.this.getActivity();
                Glide.with(activity).load(Integer.valueOf(2131230885)).into(folderViewHolder.thumbnail);
                // name holds only the last path segment, so getName returns it unchanged for the
                // label.
                File file = new File(filteredFolders.get(i).name);
                folderViewHolder.nameText.setText(file.getName());
                // count is the number of image and video rows grouped into this folder.
                folderViewHolder.countText.setText(filteredFolders.get(i).count + "");
                // The picked row stands out from the others.
                folderViewHolder.itemView.setBackgroundColor(i == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
                // A fresh listener per bind carries the current position i, since recycled views
                // are rebound to other rows.
                folderViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return filteredFolders.size();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new FolderViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.side_folder, null));
        }

        @SuppressLint("NotifyDataSetChanged")
        public void filter(String charText) {
            // Matching is case-insensitive in the default locale and by substring of the folder
            // name; for example "cam" keeps "Camera" but not "DCIM". An empty query restores the
            // full list.
            charText = charText.toLowerCase(Locale.getDefault());
            filteredFolders.clear();
            if (charText.length() == 0) {
                filteredFolders.addAll(allFolders);
            } else {
                for (int i = 0; i < allFolders.size(); i++) {
                    if ((new File(allFolders.get(i).name)).getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        // The same FolderItem objects are shared by both lists, so filtering
                        // copies references, not folders.
                        filteredFolders.add(allFolders.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    public ImageView closeButton;

    public RecyclerView folderList;
    public EditText searchBox;
    public TextView titleText;

    public class FolderItem {
        public int count;
        /**
         * name is the folder's last path segment and path its absolute path; count starts at 1 for
         * the first file found.
         */
        public String name, path;

        public FolderItem(String name, String path, int count) {
            this.name = name;
            this.path = path;
            this.count = count;
        }
    }

    public interface FolderSelectListener {
        void onFolderSelected(View view, Dialog dialog, String path);
    }

    // Groups the image and video rows by parent folder and counts the files in each folder.
    @SuppressLint("NotifyDataSetChanged")
    public final void buildFolderList() {
        int i = 0;
        // Runs only once both loaders have delivered; the first of the two calls just re-sorts and
        // refreshes the current lists.
        if (!(imageCursor == null || videoCursor == null)) {
            // The merged cursor yields all image rows and then all video rows.
            Cursor mergeCursor = new MergeCursor(new Cursor[]{imageCursor, videoCursor});
            // Both lists are replaced on every full rebuild, so counts never carry over from an
            // earlier run.
            filteredFolders = new ArrayList();
            allFolders = new ArrayList();
            try {
                // On an empty merge, moveToFirst fails, the first getString throws into the inner
                // catch and moveToNext ends the loop, leaving both lists empty.
                mergeCursor.moveToFirst();
                int matchIndex = 0;
                boolean found = false;
                while (true) {
                    try {
                        i = mergeCursor.getColumnIndex("_data");
                        File parentFile = new File(mergeCursor.getString(i)).getParentFile();
                        i = 0;
                        // Linear search by absolute path; found ends true only when the loop
                        // breaks on a match, because each non-match resets it.
                        while (i < filteredFolders.size()) {
                            try {
                                // Paths that differ only in case merge into one entry that keeps
                                // the path seen first.
                                if (filteredFolders.get(i).path.equalsIgnoreCase(parentFile.getAbsolutePath())) {
                                    found = true;
                                    matchIndex = i;
                                    break;
                                }
                                found = false;
                            } catch (Exception unused) {
                            }
                            i++;
                        }
                        if (found) {
                            try {
                                // filteredFolders and allFolders hold the same object, so this
                                // increment shows in both. Example: /sdcard/DCIM/a.jpg,
                                // /sdcard/DCIM/b.mp4 and /sdcard/Movies/c.mp4 give DCIM with count
                                // 2 and Movies with count 1.
                                filteredFolders.get(matchIndex).count = filteredFolders.get(matchIndex).count + 1;
                            } catch (Exception unused2) {
                            }
                        } else {
                            try {
                                // A row whose _data is null throws in the File constructor and is
                                // skipped by the outer catch.
                                FolderItem folderObj = new FolderItem(parentFile.getName(), parentFile.getAbsolutePath(), 1);
                                filteredFolders.add(folderObj);
                                allFolders.add(folderObj);
                            } catch (Exception unused3) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!mergeCursor.moveToNext()) {
                        break;
                    }
                }
                System.gc();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Both lists are sorted with NameComparator on every call, including calls that did not
        // rebuild them.
        Collections.sort(filteredFolders, new NameComparator());
        Collections.sort(allFolders, new NameComparator());
        adapter.notifyDataSetChanged();
    }

    public FolderAdapter adapter;
    public ArrayList<FolderItem> allFolders = new ArrayList();
    public ArrayList<FolderItem> filteredFolders = new ArrayList();
    public ImageView newFolderButton;
    public File storageRoot;

    @Override
    public void onClick(View view) {
        int outsideStorage;
        int id = view.getId();
        if (id != R.id.cancel) {
            if (id == R.id.ok) {
                try {
                    // The index is read against filteredFolders as it stands now, after any
                    // search.
                    if (adapter.selectedPosition != -1) {
                        // A plain prefix test: with root /storage/emulated/0, the path
                        // /storage/emulated/0/DCIM passes and /mnt/other/DCIM does not.
                        if (filteredFolders.get(adapter.selectedPosition).path.startsWith(storageRoot.getAbsolutePath())) {
                            // The dialog is passed to the listener and not dismissed here, and
                            // this return skips the toasts.
                            listener.onFolderSelected(view, dialog, filteredFolders.get(adapter.selectedPosition).path);
                            return;
                        } else {
                            outsideStorage = 1;
                        }
                    } else {
                        outsideStorage = 0;
                    }
                    // outsideStorage selects the toast: 1 for a folder outside storageRoot, 0 for
                    // no selection.
                    if (outsideStorage != 0) {
                        Toast.makeText(getActivity(), "please select internal storage folder!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "please select folder frist!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity();
        dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_video_layout);
        // MATCH_PARENT for width and height makes the dialog full-screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeButton = (ImageView) dialog.findViewById(R.id.close);
        okButton =  dialog.findViewById(R.id.ok);
        titleText = (TextView) dialog.findViewById(R.id.titleTxt);
        cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        TextView videoTitle = (TextView) dialog.findViewById(R.id.video_title);
        searchBox = (EditText) dialog.findViewById(R.id.et_search);
        // Fixed when the dialog is built; the OK check compares every chosen path against this
        // root.
        storageRoot = Environment.getExternalStorageDirectory();
        adapter = new FolderAdapter();
        folderList = (RecyclerView) dialog.findViewById(R.id.folder_list);
        newFolderButton = (ImageView) dialog.findViewById(R.id.search_clear_btn);
        folderList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        folderList.setAdapter(adapter);
        folderList.setHasFixedSize(true);
        // getArguments() must have been set, since a null bundle throws here; a missing key reads
        // as false and gives the "Move to" title.
        isCopyOperation = getArguments().getBoolean("operationStatus");
        if (isCopyOperation) {
            titleText.setText("Copy to");
        } else {
            titleText.setText("Move to");
        }
        // Each loader calls onLoadFinished on delivery; for a loader already holding data,
        // initLoader delivers it again without requerying.
        getLoaderManager().initLoader(5800, null, this);
        getLoaderManager().initLoader(5900, null, this);
        newFolderButton.setOnClickListener(new NewFolderClickListener(this));
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(new ClearClickListener(this));
        return dialog;
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        switch (loader.getId()) {
            case 5800:
                imageCursor = cursor;
                break;
            case 5900:
                videoCursor = cursor;
                break;
            default:
                // Unknown ids leave the cursors untouched and skip the rebuild.
                return;
        }
        buildFolderList();
    }

    @SuppressLint("ValidFragment")
    public FolderPickerDialog(FolderSelectListener listener) {
        this.listener = listener;
    }

    // The system rebuilds the dialog (e.g. on rotation) through this constructor, without a listener.
    public FolderPickerDialog() {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 5800) {
            // A null projection loads every column, which includes the _data read by
            // buildFolderList; rows are ordered by bucket_display_name.
            return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "bucket_display_name");
        }
        // Any id other than 5800 and 5900 gets no loader.
        return id == 5900 ? new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "bucket_display_name") : null;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
