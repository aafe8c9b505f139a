/*
 * Enables or disables the submit button of a SecurityQuestionDialog as the user types an answer,
 * based only on the current answer's length.
 */
package app.security.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class AnswerWatcher implements TextWatcher {

    public final SecurityQuestionDialog dialog;

    public AnswerWatcher(SecurityQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the answer needs more than two characters before it can be submitted
        if (s.toString().length() > 2) {
            dialog.confirmButton.setEnabled(true);
        } else {
            // The check runs on every edit, including deletions, so going from "abc" back to "ab"
            // turns the button off again.
            dialog.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
