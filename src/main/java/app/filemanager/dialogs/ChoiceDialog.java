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

import hd.videoplayer.android.apps.video.player.R;

/**
 * The listener comes in through the constructor rather than through arguments, hence the
 * ValidFragment suppression.
 */
@SuppressLint("ValidFragment")
public class ChoiceDialog extends DialogFragment implements View.OnClickListener {
    public interface ChoiceListener {
        void onFirstChoice(View view, Dialog dialog);

        void onSecondChoice(View view, Dialog dialog);
    }

    // the two choice buttons
    public Button firstButton;
    public Button secondButton;
    // the listener for the two choices
    public ChoiceListener listener;
    /**
     * Assigned in onCreateDialog and passed to the listener so it can dismiss the dialog. It is
     * null until the dialog is created.
     */
    public Dialog dialog;

    @SuppressLint("ValidFragment")
    public ChoiceDialog(ChoiceListener choiceListener) {
        this.listener = choiceListener;
    }

    // The system rebuilds the dialog (e.g. on rotation) through this constructor, without a listener.
    public ChoiceDialog() {
    }

    /**
     * Both buttons share this listener and are told apart by view id. Clicks from any other view
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_chooser_button_1:
                // the first button is clicked
                listener.onFirstChoice(v, dialog);
                break;
            case R.id.dialog_chooser_button_2:
                // the second button is clicked
                listener.onSecondChoice(v, dialog);
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity();
        // A rebuilt dialog has no screen to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        // The Dialog is built directly rather than through super, so the title feature is
        // requested here before setContentView.
        dialog = new Dialog(getActivity());
        // no title and a transparent background
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the options dialog's contentView
        dialog.setContentView(2131558469);
        // find the buttons
        secondButton = (Button) dialog.findViewById(R.id.dialog_chooser_button_2);
        firstButton = (Button) dialog.findViewById(R.id.dialog_chooser_button_1);
        // initialize buttons
        secondButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        // end build process and return the options dialog
        return dialog;
    }
}
