/*
 * Opens the overflow popup built from R.menu.locals, anchored to the tapped view, and passes its
 * clicks to VideosPopupMenuListener.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class VideosOverflowClickListener implements View.OnClickListener {
  public final VideosActivity activity;
  public VideosOverflowClickListener(VideosActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    // show popup menu with the predefined options
    PopupMenu popupMenu = new PopupMenu(activity, view);
    popupMenu.inflate(R.menu.locals);
    // The anchor view is passed on so that the grid-column popup can open at the same place.
    popupMenu.setOnMenuItemClickListener(new VideosPopupMenuListener(this, view));
    // show options to the user
    popupMenu.show();
  }
}
