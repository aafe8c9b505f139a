/*
 * Confirmation callbacks for deleting the file on VideoViewrActivity's current page. The first
 * choice only closes the dialog. The second deletes the file; only if that works does it clear
 * canceled, record the path in movedPaths, remove the page and delete the media store row.
 */
package actions;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;
import text.TextBuilder;

import java.io.File;

public class DeleteConfirmListener implements ChoiceDialog.ChoiceListener {

    public final VideoViewrActivity activity;

    public DeleteConfirmListener(VideoViewrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstChoice(View view, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View view, Dialog dialog) {
        // The index is read once, so the file, the uri and the removed page all refer to the same
        // entry.
        int currentItem = this.activity.viewPager.getCurrentItem();
        File file = new File(this.activity.al_files.get(currentItem).path);
        Uri uri = this.activity.al_files.get(currentItem).uri;
        if (file.delete()) {
            this.activity.canceled = false;
            this.activity.movedPaths.add(file.getAbsolutePath());
            // The page goes before the media store row.
            this.activity.adapter.removeItem(currentItem);
            this.activity.getContentResolver().delete(uri, null, null);
            System.out.println(TextBuilder.of("file Deleted :").append(uri.getPath()).toString());
        } else {
            System.out.println(TextBuilder.of("file not Deleted :").append(this.activity.al_files.get(currentItem).uri.getPath()).toString());
        }
        // The dialog closes whether or not the delete succeeded.
        dialog.dismiss();
    }
}
