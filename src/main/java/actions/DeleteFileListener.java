/*
 * Answers the delete confirmation in DateViewrActivity. The first choice only dismisses. The
 * second deletes the file on the current pager page and, if that works, removes its page and its
 * MediaStore entry and marks the activity modified.
 */
package actions;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

import java.io.File;

public class DeleteFileListener implements ChoiceDialog.ChoiceListener {
  public final DateViewrActivity activity;
  
  public DeleteFileListener(DateViewrActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onFirstChoice(View choice, Dialog dialog) {
    dialog.dismiss();
  }
  
  @Override
  public void onSecondChoice(View choice, Dialog dialog) {
    // The path and uri are read with this index before removeItem shifts the pages. If the delete
    // fails, the page, the MediaStore row and the modified flag stay unchanged.
    int currentIndex = activity.viewPager.getCurrentItem();
    File currentFile = new File(activity.items.get(currentIndex).path);
    Uri currentContent = activity.items.get(currentIndex).uri;
    if (currentFile.delete()) {
      activity.pagerAdapter.removeItem(currentIndex);
      // remove the deleted file reference from MediaStore
      activity.getContentResolver().delete(currentContent, null, null);
      // update result
      activity.modified = true;
      System.out.println("file Deleted :" + currentContent.getPath());
    } else {
      System.out.println("file not Deleted :" + currentContent.getPath());
    }
    
    dialog.dismiss();
  }
}
