/*
 * Forwards a click to the owning ImageOptionsDialog's callback as onPositiveClick with that
 * owner's dialog field; the callback must implement DialogActionHandler or the cast throws
 * ClassCastException.
 */
package app.filemanager.dialogs;

import android.view.View;

import app.filemanager.ui.DialogActionHandler;

public class PositiveButtonClickListener implements View.OnClickListener {
    public final ImageOptionsDialog owner;
    public PositiveButtonClickListener(ImageOptionsDialog dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View view) {
        ((DialogActionHandler) owner.callback).onPositiveClick(owner.dialog);
    }
}
