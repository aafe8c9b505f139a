package app.filemanager.dialogs;

import android.view.View;

import hd.videoplayer.android.apps.video.player.PhotoEditer.EditImageActivity;
import imageedit.ImageOptionsHandler;

public class EditActionListener implements View.OnClickListener {
    // outer class instance
    public final ImageOptionsDialog owner;

    public EditActionListener(ImageOptionsDialog owner) {
        this.owner = owner;
    }

    /**
     * The dialog's callback must be an ImageOptionsHandler. Any other callback type makes this
     * click throw ClassCastException.
     */
    @Override
    public void onClick(View view) {
        // hand the edit action over to the image editor
        EditImageActivity.editImage(((ImageOptionsHandler) owner.callback).activity);
    }
}
