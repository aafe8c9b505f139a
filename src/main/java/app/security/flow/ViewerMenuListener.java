package app.security.flow;

import android.view.MenuItem;

import androidx.core.content.FileProvider;

import app.filemanager.dialogs.FileInfoDialog;
import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

import java.io.File;

import l.ba_2;

public class ViewerMenuListener implements ba_2.b_2 {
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
                activity.shareFile(activity.items.get(activity.viewPager.getCurrentItem()).path,
                        FileProvider.getUriForFile(activity, "hd.videoplayer.android.apps.video.player.provider", new File(activity.items.get(activity.viewPager.getCurrentItem()).path)));
            }
        } else {
            FileInfoDialog dialog = new FileInfoDialog(activity.items.get(activity.viewPager.getCurrentItem()).path);
            dialog.show(activity.getFragmentManager(), "");
        }
        return false;
    }
}
