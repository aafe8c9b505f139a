/*
 * Shows a title-less dialog with a folder name field and create and cancel buttons, and passes a
 * non-empty name to the FolderNameCallback given to the constructor. onCreateDialog builds the
 * views, registers this object as the click listener on both buttons and a FolderNameWatcher on
 * the field, and onClick then routes clicks by view id.
 */
package app.filemanager.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import hd.videoplayer.android.apps.video.player.R;

@SuppressLint("ValidFragment")
public class CreateFolderDialog extends DialogFragment implements View.OnClickListener {
    public Button cancelButton, createButton;
    public FolderNameCallback callback;
    public Dialog dialog;
    public EditText nameInput;

    @SuppressLint("ValidFragment")
    public CreateFolderDialog(FolderNameCallback folderNameCallback) {
        this.callback = folderNameCallback;
    }

    // The system rebuilds the dialog (e.g. on rotation) through this constructor, without a callback.
    public CreateFolderDialog() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.create_folder_btn) {
            // Guards a click made before any edit, since the watcher only toggles the button when
            // the text changes; an empty name shows an error on the field and keeps the dialog
            // open.
            if (nameInput.getText().toString().isEmpty()) {
                nameInput.setError("Enter Folder Name");
            } else {
                // The callback runs before the dismiss, so it still receives the showing dialog
                // and the clicked button; the name is passed exactly as typed, spaces included.
                callback.onFolderNameEntered(view, dialog, nameInput.getText().toString());
                dialog.dismiss();
            }
        }
        if (view.getId() == R.id.cancle_folder_btn) {
            dialog.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity();
        // A rebuilt dialog has no screen to report to, so it closes.
        if (callback == null) {
            dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create_folder);
        nameInput = (EditText) dialog.findViewById(R.id.folder_name);
        createButton = (Button) dialog.findViewById(R.id.create_folder_btn);
        cancelButton =  dialog.findViewById(R.id.cancle_folder_btn);
        // Added after createButton is looked up, because the watcher reads that field on every
        // edit.
        nameInput.addTextChangedListener(new FolderNameWatcher(this));
        createButton.setOnClickListener(this);
        cancelButton = (Button) dialog.findViewById(R.id.cancle_folder_btn);
        cancelButton.setOnClickListener(this);
        return dialog;
    }

    public interface FolderNameCallback {
        void onFolderNameEntered(View view, Dialog dialog, String folderName);
    }
}
