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
        int pos = activity.viewPager.getCurrentItem();
        File file = new File(activity.items.get(pos).path);
        Uri uri = FileProvider.getUriForFile(activity,
                "hd.videoplayer.android.apps.video.player.provider", new File(activity.items.get(pos).path));
        if (file.delete()) {
            activity.pagerAdapter.removeItem(pos);
            activity.getContentResolver().delete(uri, null, null);
            activity.changed = true;


            System.out.println(TextBuilder.of("file Deleted :").append(activity.items.get(pos).path).toString());
        } else {

            System.out.println(TextBuilder.of("file not Deleted :").append(activity.items.get(pos).path).toString());
        }
        dialog.dismiss();
    }
}
