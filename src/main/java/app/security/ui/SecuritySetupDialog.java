/*
 * Lets the user pick one of four security questions from a NiceSpinner and type an answer, then
 * reports both to a SecuritySetupListener. onCreateDialog builds a full-screen untitled window and
 * fills the spinner through an ArrayAdapter. It also wires the submit button to onClick and
 * attaches a NewAnswerWatcher to the answer field, which enables submit only once the answer has
 * more than two characters. onClick sends the answer as a String together with the spinner's
 * selected index. It does not dismiss the dialog itself but passes it to the listener.
 */
package app.security.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import app.R;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * The listener is passed in only through the constructor, which is why lint's ValidFragment check
 * is suppressed. The system rebuilds the dialog through the no-argument constructor, without it.
 */
@SuppressLint("ValidFragment")
public class SecuritySetupDialog extends DialogFragment implements View.OnClickListener {

    public Dialog dialog;
    public EditText answerField;
    public Button confirmButton;
    public SecuritySetupListener listener;
    public NiceSpinner spinner;

    @SuppressLint("ValidFragment")
    public SecuritySetupDialog(SecuritySetupListener listener) {
        this.listener = listener;
    }

    public SecuritySetupDialog() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitButton) {
            // The index is the position in the dataset list built in onCreateDialog, from 0 to 3;
            // for example, choosing the dream-job question sends 3.
            listener.onConfirm(v, dialog, answerField.getText().toString(), spinner.getSelectedIndex());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity();
        // A dialog rebuilt by the system has no listener for the answer, so it closes.
        if (listener == null) {
            dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.security_setup_dialog);
        // Copying the current attributes before setting width and height keeps the window's other
        // settings while it is stretched to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        spinner = dialog.findViewById(R.id.spinner_nice);

        // These are the same entries in the same order as in SecurityQuestionDialog, which shows
        // the question at a stored index, so positions here line up with that list.
        List<String> dataset = new ArrayList<>();
        dataset.add("Whats your father name ?");
        dataset.add("Whats your mother name ?");
        dataset.add("Whats your favorite movie ?");
        dataset.add("Whats your dream job ?");

        ArrayAdapter<String> adapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, dataset);
        } else {
            // Fragment.getContext() only exists from SDK 23 on.
            adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, dataset);
        }
        // Items use spinner_item in the closed spinner and my_simple_spinner in the open drop-down
        // list.
        adapter.setDropDownViewResource(R.layout.my_simple_spinner);
        spinner.setAdapter(adapter);
        confirmButton = dialog.findViewById(R.id.submitButton);
        confirmButton.setOnClickListener(this);
        answerField = dialog.findViewById(R.id.securityAnswerField);
        answerField.addTextChangedListener(new NewAnswerWatcher(this));
        return dialog;
    }


    public interface SecuritySetupListener {
        void onConfirm(View v, Dialog dialog, String answer, int selectedIndex);
    }
}
