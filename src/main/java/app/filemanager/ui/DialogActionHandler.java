package app.filemanager.ui;

import android.app.Dialog;

import app.filemanager.dialogs.ImageOptionsDialog;

/**
 * Callback of ImageOptionsDialog: the "set" row reports onPositiveClick, the "share" row onNegativeClick.
 */
public interface DialogActionHandler extends ImageOptionsDialog.OptionsCallback {
    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);
}
