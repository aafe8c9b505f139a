/*
 * Handles the viewer's popup menu for the current page's item. One ID opens a file-info dialog for
 * its path. Another passes the path and a content URI to the activity's setAsImage. Any other ID
 * does nothing, and the method always returns false.
 */
package app.security.flow;

import android.view.MenuItem;

import androidx.core.content.FileProvider;

import app.filemanager.dialogs.FileInfoDialog;
import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

import java.io.File;

import androidx.appcompat.widget.PopupMenu;

public class ViewerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VaultViewrActivity activity;

    public ViewerMenuListener(VaultViewrActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id != 2131361914) {
            // Share the current file
            if (id == 2131361923) {
                // The URI uses the same provider authority as DeleteCallback and the same
                // current-page path passed as the first argument.
                activity.setAsImage(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path,
                        FileProvider.getUriForFile(activity, "hd.videoplayer.android.apps.video.player.provider", new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)));
            }
        } else {
            FileInfoDialog dialog = new FileInfoDialog(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
            dialog.show(activity.getFragmentManager(), "");
        }
        return false;
    }
}
