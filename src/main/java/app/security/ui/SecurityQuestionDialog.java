/*
 * Shows a full-screen, untitled dialog that asks one security question and hands the typed answer
 * to a SecurityQuestionListener. onCreateDialog builds the window and picks the question by the
 * "SecurityIndex" integer in the default SharedPreferences, using 0 if it is unset. It also wires
 * both buttons to onClick and attaches an AnswerWatcher to the answer field, which keeps submit
 * disabled until the answer has more than two characters. Checking the answer and closing the
 * dialog after submit are left to the listener.
 */
package app.security.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SecurityQuestionDialog extends DialogFragment implements View.OnClickListener {

    public TextView questionText;
    public Button confirmButton;
    public Button cancelButton;
    public SecurityQuestionListener listener;
    public SharedPreferences prefs;
    /**
     * The Dialog built in onCreateDialog; onClick passes it to the listener on submit and
     * dismisses it on cancel.
     */
    public Dialog dialog;
    public EditText answerField;

    public SecurityQuestionDialog(SecurityQuestionListener listener) {
        this.listener = listener;
    }

    // The system rebuilds the dialog (e.g. on rotation) through this constructor, without a listener.
    public SecurityQuestionDialog() {
    }

    /**
     * Submit passes the dialog and the answer field to the listener. Cancel only dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitButton) {
            // The listener gets the EditText itself rather than its text, so reading and checking
            // the answer happen there.
            listener.onAnswerEntered(v, dialog, answerField);
        }

        if (v.getId() == R.id.cancelButton) {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A rebuilt dialog has no screen to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.security_question_dialog);
        // Copying the window's current attributes first keeps its other settings, so only width
        // and height change to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        // These are the same four entries, in the same order, as the list in SecuritySetupDialog,
        // and the stored index picks one; for example 2 shows the favorite-movie question.
        List<String> questions = new ArrayList<>();
        questions.add("Whats your father name ?");
        questions.add("Whats your mother name ?");
        questions.add("Whats your favorite movie ?");
        questions.add("Whats your dream job ?");

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        questionText = dialog.findViewById(R.id.questionText);
        questionText.setText(questions.get(prefs.getInt("SecurityIndex", 0)));
        confirmButton = dialog.findViewById(R.id.submitButton);
        confirmButton.setOnClickListener(this);
        cancelButton = dialog.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        answerField = dialog.findViewById(R.id.securityAnswerField);
        answerField.addTextChangedListener(new AnswerWatcher(this));
        return dialog;
    }


    public interface SecurityQuestionListener {
        void onAnswerEntered(View view, Dialog dialog, EditText answerField);
    }
}
