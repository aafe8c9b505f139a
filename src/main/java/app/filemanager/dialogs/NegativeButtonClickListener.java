/*
 * Forwards a click to the owning ImageOptionsDialog's callback as onNegativeClick with that
 * owner's dialog field; the callback must implement DialogActionHandler or the cast throws
 * ClassCastException.
 */
package app.filemanager.dialogs;

import android.view.View;

import app.filemanager.ui.DialogActionHandler;

public class NegativeButtonClickListener implements View.OnClickListener {
    public final ImageOptionsDialog owner;

    public NegativeButtonClickListener(ImageOptionsDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        ((DialogActionHandler) owner.callback).onNegativeClick(owner.dialog);
    }
}
