/*
 * Handles the two buttons of a delete confirmation in the vault viewer. The first only closes the
 * dialog. The second deletes the file shown on the current pager page. On success it marks the
 * viewer as changed, drops the page from the pager adapter and deletes the matching
 * content-provider entry. In both cases it logs the outcome and closes the dialog.
 */
package app.security.flow;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.filemanager.dialogs.ChoiceDialog;
import text.TextBuilder;
import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

import java.io.File;

public class DeleteCallback implements ChoiceDialog.ChoiceListener {
    public final VaultViewrActivity activity;

    public DeleteCallback(VaultViewrActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFirstChoice(View rootView, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View rootView, Dialog dialog) {
        // The current page index is also used as the index into mediaItems, so the pager must show
        // that list in the same order.
        int pos = activity.viewPager.getCurrentItem();
        File file = new File(activity.mediaItems.get(pos).path);
        // The URI is built from the same path through the app's FileProvider authority, and it is
        // only used if the file delete succeeds.
        Uri uri = FileProvider.getUriForFile(activity,
                "hd.videoplayer.android.apps.video.player.provider", new File(activity.mediaItems.get(pos).path));
        if (file.delete()) {
            // The change flag is raised only when the file was actually removed.
            activity.hasChanges = true;
            activity.pagerAdapter.removeItem(pos);
            activity.getContentResolver().delete(uri, null, null);


            System.out.println(TextBuilder.of("file Deleted :").append(file.getPath()).toString());
        } else {

            System.out.println(TextBuilder.of("file not Deleted :").append(file.getPath()).toString());
        }
        dialog.dismiss();
    }
}
