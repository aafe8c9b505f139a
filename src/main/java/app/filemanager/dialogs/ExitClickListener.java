/*
 * On click, dismisses the rate dialog, requests garbage collection, then finishes the host
 * activity together with the activities below it that share its affinity.
 */
package app.filemanager.dialogs;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final RateDialog owner;

    public ExitClickListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        System.gc();
        owner.getActivity().finishAffinity();
        owner.getActivity().finish();
    }
}
