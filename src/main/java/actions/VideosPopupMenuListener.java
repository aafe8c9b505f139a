/*
 * Handles the overflow menu of VideosActivity. Settings and vault start their activities, and
 * rate-us and privacy-policy open web pages with an ACTION_VIEW intent. New-folder opens
 * CreateFolderDialog, and grid-columns opens a second popup handled by GridColumnMenuListener.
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

public class VideosPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final VideosOverflowClickListener parent;
  public final View anchor;
  public VideosPopupMenuListener(VideosOverflowClickListener parent, View anchor) {
    this.parent = parent;
    this.anchor = anchor;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem point) {
    switch (point.getItemId()) {
      case R.id.action_general_settings:
        parent.activity.startActivity(new Intent(parent.activity.getApplicationContext(), SettingsActivity.class));
        break;
      case R.id.action_rate_us:
        // startActivity is wrapped so that a device with no app for the view intent does not
        // crash. The exception is only printed.
        try{
          parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
              .parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
        }catch (Exception e){
          e.printStackTrace();
        }
        break;
      case R.id.action_new_folder:
        try {
          // CreateFolderListener receives this object and reaches the activity through this
          // object's parent.
          CreateFolderDialog createFolder = new CreateFolderDialog(new CreateFolderListener(this));
          createFolder.show(parent.activity.getFragmentManager(), "");
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
        case R.id.action_gridCol:
           // The second popup is anchored to the same view the overflow menu was opened from.
           PopupMenu gridColumnMenu = new PopupMenu(parent.activity, anchor);
           gridColumnMenu.inflate(R.menu.gridcolumns);
           MenuItem column1 = gridColumnMenu.getMenu().findItem(R.id.gridColumn1);
           MenuItem column2 = gridColumnMenu.getMenu().findItem(R.id.gridColumn2);
           MenuItem column3 = gridColumnMenu.getMenu().findItem(R.id.gridColumn3);
           MenuItem column4 = gridColumnMenu.getMenu().findItem(R.id.gridColumn4);
          // check the menu item of the current column count
          switch (MyApplication.getMainGridCount(parent.activity)) {
            case 1:
			  column1.setChecked(true);
               break;
            case 2:
              column2.setChecked(true);
              break;
            case 3:
              column3.setChecked(true);
              break;
            case 4:
              column4.setChecked(true);
              break;
          }
           // GridColumnMenuListener gets this object so it can reach the activity through
           // parent.parent.
           gridColumnMenu.setOnMenuItemClickListener(new GridColumnMenuListener(this));
           gridColumnMenu.show(); 
		break;
      case R.id.action_privacy_policy:
        parent.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://videoplayer.example/privacy_policy")));
        break;
        
      case R.id.action_vault:
        parent.activity.startActivity(new Intent(parent.activity.getApplicationContext(), Vault_Activity.class));
        break;
    }
    // True is returned for all items, so each click counts as handled.
    return true;
  }   
}
