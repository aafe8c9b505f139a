/*
 * Shows a full-screen, title-less dialog with a file's name, path, size and last-modified time,
 * for a file given either as a path or as a content Uri. A Uri is resolved to a path by reading
 * the _data column of the first row the ContentResolver returns; a path given directly is marked
 * hidden, so its location text is replaced. All lookups run inside onCreateDialog, and the OK
 * button closes the dialog through FileInfoDismissClickListener.
 */
package app.filemanager.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.media.ByteUnit;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ValidFragment")
public class FileInfoDialog extends DialogFragment {
    public Dialog dialog;
    public Button okButton;
    public Uri fileUri;
    public String filePath;
    public boolean isHidden = false;

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity();
        Activity context = getActivity();
        dialog = new Dialog(context);
        // A dialog rebuilt by the system has no file to show, so it closes.
        if (fileUri == null && filePath == null) {
            dismiss();
            return dialog;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.file_info_dialog_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Copying the current attributes first keeps the other window settings.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        okButton =  dialog.findViewById(R.id.info_ok_btn);
        okButton.setOnClickListener(new FileInfoDismissClickListener(this));
        dialog.findViewById(R.id.info_scroll).setOnClickListener(new NoOpClickListener(this));
        TextView fileNameText = dialog.findViewById(R.id.info_name);
        TextView filePathText = dialog.findViewById(R.id.info_path);
        TextView fileSizeText = dialog.findViewById(R.id.info_size);
        TextView lastModifiedText = dialog.findViewById(R.id.info_last_modified);

        File file;
        // This local shadows the field and is later reused for the size text and the timestamp
        // string.
        String filePath;
        // Past the check above, only the path constructor leaves fileUri null.
        if (fileUri == null) {
            filePath = this.filePath;
            file = new File(filePath);
        } else {
            ContentResolver contentResolver = getActivity().getContentResolver();
            Uri uri = fileUri;
            Cursor query = null;
            try {
                query = contentResolver.query(uri, null, null, null, null);
                // A missing column gives index -1, an empty result fails on getString and a null
                // cursor fails on getColumnIndex; each of these lands in the catch below.
                int columnIndex = query.getColumnIndex("_data");
                query.moveToFirst();
                filePath = query.getString(columnIndex);

                query.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (query != null) {
                    query.close();
                }
                // On any failure the fields describe new File(""), which has an empty name and
                // zero length.
                filePath = "";
            }
            file = new File(filePath);
        }

        try {
            fileNameText.setText(file.getName());
            // Only the path constructor sets isHidden, so a dialog built from a path never
            // displays where the file is.
            filePathText.setText(isHidden ? "Hidden Content" : file.getAbsolutePath());
            // Counts above 1024 KB units move to MB, and MB counts above 1024 move to GB; for
            // example 1500 KB units exceeds 1024, so the whole MB count is shown with the suffix
            // Mb. Division truncates, so 1023.9 units show as 1023.
            if (((int) (file.length() / ByteUnit.KB.bytes)) > 1024) {
                if (((int) (file.length() / ByteUnit.MB.bytes)) > 1024) {
                    filePath = ((int) (file.length() / ByteUnit.GB.bytes)) + "Gb";
                } else {
                    filePath = ((int) (file.length() / ByteUnit.MB.bytes)) + "Mb";
                }
            } else {
                filePath = ((int) (file.length() / ByteUnit.KB.bytes)) + "Kb";
            }
            fileSizeText.setText(filePath);

            // File.lastModified returns 0 for a missing file, which formats as the start of the
            // epoch instead of throwing.
            filePath = file.lastModified() + "";
            Date lastModifiedDate = new Date(Long.parseLong(filePath));
            lastModifiedText.setText(new SimpleDateFormat("d MMM yyyy,hh:mm").format(lastModifiedDate));
        } catch (Exception unused) {
        }
        return dialog;
    }

    @SuppressLint("ValidFragment")
    public FileInfoDialog(String hiddenFilePath) {
        isHidden = true;
        this.filePath = hiddenFilePath;
    }

    @SuppressLint("ValidFragment")
    public FileInfoDialog(Uri fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * The system rebuilds the dialog (e.g. on rotation) through this constructor, without a file.
     */
    public FileInfoDialog() {
    }
}
