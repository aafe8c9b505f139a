/*
 * Dispatches picks from the audio options popup by item id. Like opens the app's store listing,
 * settings and vault start their activities, and privacy opens a web page. Grid opens a submenu of
 * column counts with the current one checked, and folder shows a create-folder dialog. Every path
 * returns true, marking the click as consumed, including ids that no case matches. The grid
 * submenu listener and the folder dialog listener both receive this object so they can reach the
 * activity through host.
 */
package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import app.filemanager.dialogs.CreateFolderDialog;
import hd.videoplayer.android.apps.video.player.Activity.SettingsActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Activity;
import androidx.appcompat.widget.PopupMenu;

public class AudioOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * host supplies the activity, and view is the anchor reused for the grid submenu.
     */
    public final AudioMenuClickListener host;
    public final View view;

    public AudioOptionsMenuListener(AudioMenuClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // The nested ifs test like, settings and vault before the switch, and each of those
        // branches sits in the matching else further down.
        if (itemId != R.id.like) {
            if (itemId != R.id.settings) {
                if (itemId != R.id.vault) {
                    switch (itemId) {
                        case R.id.itm_grid:
                            PopupMenu popup = new PopupMenu(host.activity, view);
                            popup.inflate(R.menu.audio_sublist_popup_menu);
                            MenuItem g1 = popup.getMenu().findItem(R.id.itm_grid_1);
                            MenuItem g2 = popup.getMenu().findItem(R.id.itm_grid_2);
                            MenuItem g3 = popup.getMenu().findItem(R.id.itm_grid_3);
                            MenuItem g4 = popup.getMenu().findItem(R.id.itm_grid_4);
                            // The stored count picks which of the four items is checked, and a
                            // value outside 1 to 4 leaves none checked. For example, a stored 2
                            // checks itm_grid_2.
                            int gridCount = MyApplication.getMainGridCount(host.activity);
                            switch (gridCount) {
                                case 1:
                                    g1.setChecked(true);
                                    break;
                                case 2:
                                    g2.setChecked(true);
                                    break;
                                case 3:
                                    g3.setChecked(true);
                                    break;
                                case 4:
                                    g4.setChecked(true);
                                    break;
                            }
                            // Picks in the submenu go to GridSpanMenuListener, which applies the
                            // chosen column count to the activity's grid.
                            popup.setOnMenuItemClickListener(new GridSpanMenuListener(this));
                            popup.show();
                            // Unlike the other cases, this one breaks out of the switch and
                            // reaches the final return true.
                            break;
                        case R.id.folder:
                            // A failure while showing the dialog is printed and ignored, and the
                            // click still counts as handled.
                            try {
                                new CreateFolderDialog(new AudioFolderDialogListener(this))
                                        .show(host.activity.getFragmentManager(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        case R.id.privacy:
                            host.activity.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://app-site.example/privacy_policy")));
                            return true;
                    }
                } else {
                    host.activity.startActivity(new Intent(host.activity.getApplicationContext(), Vault_Activity.class));
                    return true;
                }
            } else {
                host.activity.startActivity(new Intent(host.activity.getApplicationContext(), SettingsActivity.class));
                return true;
            }
        } else {
            // startActivity throws when no app can handle the view intent. The exception is
            // printed and the click still reports handled.
            try {
                host.activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=hd.videoplayer.android.apps.video.player")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }
}
