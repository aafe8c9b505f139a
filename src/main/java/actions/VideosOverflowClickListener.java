package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import hd.videoplayer.android.apps.video.player.R;
import l.ba_2;

public class VideosOverflowClickListener implements View.OnClickListener {
  public final VideosActivity activity;
  public VideosOverflowClickListener(VideosActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    // show popup menu with the predefined options
    ba_2 popupMenu = new ba_2(activity, view);
    popupMenu.a(R.menu.locals);
    popupMenu.d = new VideosPopupMenuListener(this, view);
    // show options to the user
    popupMenu.c.d();
  }
}
