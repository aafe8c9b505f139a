package app.filemanager.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hd.videoplayer.android.apps.video.player.R;

public class RateDialog extends DialogFragment {

    public Dialog dialog;
    public SharedPreferences preferences;

    /**
     * preferences are the activity's private preferences, the same store that RateClickListener
     * writes "rate_dialog" to. They are assigned here, before either button can be clicked.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // to superclass method implementation
        dialog = super.onCreateDialog(savedInstanceState);
        // no title and a transparent background
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The background is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the options dialog's contentView
        dialog.setContentView(2131558470);
        // resize default width
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // initialize preferences
        preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // find the exit and rate views
        ImageView exit = (ImageView) dialog.findViewById(R.id.dialog_rater_exit);
        ImageView rate = (ImageView) dialog.findViewById(R.id.dialog_rater_rate);
        // set onClickListeners for the ImageViews
        exit.setOnClickListener(new ExitClickListener(this));
        rate.setOnClickListener(new RateClickListener(this));
        // end build process and return the options dialog
        return dialog;
    }
}
