/*
 * Creates the named folder under the external storage root and copies the asset with a fixed file
 * name into it through VideosActivity.copyAssets. The activity is reached through
 * VideosPopupMenuListener and its VideosOverflowClickListener.
 */
package actions;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import app.filemanager.dialogs.CreateFolderDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

import java.io.File;

public class CreateFolderListener implements CreateFolderDialog.FolderNameCallback {
  public final VideosPopupMenuListener parent;
  public CreateFolderListener(VideosPopupMenuListener parent) {
    this.parent = parent;
  }
  
  @Override
  public void onFolderNameEntered(View btn, Dialog currentDialog, String folderName) {
    File newHome = new File(Environment.getExternalStorageDirectory(), folderName);
    // directory not exists
    if (!newHome.exists()) {
      newHome.mkdirs();
    }
    VideosActivity activity = parent.parent.activity;
    // The copy runs whether or not the folder already existed.
    activity.copyAssets(activity, "Xnak2p12fom_l2020.mp4", folderName);
  }
}
