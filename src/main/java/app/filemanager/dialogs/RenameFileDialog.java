/*
 * Shows a title-less rename dialog whose text field starts with the "filename" argument, and
 * passes the edited text to the RenameCallback given to the constructor when the rename button is
 * pressed. It uses the create_folder_btn, cancle_folder_btn and folder_name ids, registers itself
 * as the click listener for both buttons, and attaches a RenameTextWatcher that disables the
 * rename button while the field is empty.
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
public class RenameFileDialog extends DialogFragment implements View.OnClickListener {
    public Button cancelButton, renameButton;
    public RenameCallback callback;
    public Dialog dialog;
    public EditText nameInput;

    @SuppressLint("ValidFragment")
    public RenameFileDialog(RenameCallback renameCallback) {
        this.callback = renameCallback;
    }

    // The system rebuilds the dialog (e.g. on rotation) through this constructor, without a callback.
    public RenameFileDialog() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.create_folder_btn) {
            // The text goes to the callback as typed, even when it matches the original name.
            callback.onRenameConfirmed(view, dialog, nameInput.getText().toString());
            dialog.dismiss();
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
        dialog.setContentView(R.layout.rename_layout);
        nameInput = (EditText) dialog.findViewById(R.id.folder_name);
        renameButton = (Button) dialog.findViewById(R.id.create_folder_btn);
        cancelButton = (Button) dialog.findViewById(R.id.cancle_folder_btn);
        // getArguments() must be set before showing; a missing "filename" key yields null, which
        // the field shows as empty text.
        nameInput.setText(getArguments().getString("filename"));
        // Added after setText, so prefilling the name does not run the watcher.
        nameInput.addTextChangedListener(new RenameTextWatcher(this));
        renameButton.setOnClickListener(this);
        cancelButton = (Button) dialog.findViewById(R.id.cancle_folder_btn);
        cancelButton.setOnClickListener(this);
        return dialog;
    }

    public interface RenameCallback {
        void onRenameConfirmed(View view, Dialog dialog, String newName);
    }
}
