package app.filemanager.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import hd.videoplayer.android.apps.video.player.R;

// Image file options dialog
@SuppressLint("ValidFragment")
public class ImageOptionsDialog extends DialogFragment {
    // the regarded callback for the dialog's operations
    public OptionsCallback callback;
    public Dialog dialog;

    /**
     * The callback comes in through the constructor rather than through arguments, hence the
     * ValidFragment suppression. The system rebuilds the dialog through the no-argument
     * constructor, without a callback.
     */
    @SuppressLint("ValidFragment")
    public ImageOptionsDialog(OptionsCallback callback) {
        // set regarded callback
        this.callback = callback;
    }

    public ImageOptionsDialog() {
    }

    /**
     * requestFeature has to run before setContentView, because the window rejects feature requests
     * once content has been added.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // to superclass method implementation
        dialog = super.onCreateDialog(savedInstanceState);
        // a dialog rebuilt by the system has no callback for its options, so it closes
        if (callback == null) {
            dismiss();
        }
        // no title and a transparent background
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the options dialog's contentView
        dialog.setContentView(2131558476);
        // resize default width
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // find the option views
        TextView set = (TextView) dialog.findViewById(R.id.dialog_image_option_set);
        TextView share = (TextView) dialog.findViewById(R.id.dialog_image_option_share);
        TextView edit = (TextView) dialog.findViewById(R.id.dialog_image_option_edit);
        // set onClickListeners for the TextViews
        set.setOnClickListener(new PositiveButtonClickListener(this));
        // Set goes to the positive listener and share to the negative one. Edit requires the
        // callback to be an ImageOptionsHandler.
        share.setOnClickListener(new NegativeButtonClickListener(this));
        edit.setOnClickListener(new EditActionListener(this));
        return dialog;
    }

    // callback for differentiating certain options
    public interface OptionsCallback {

    }
}
