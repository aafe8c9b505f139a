/*
 * Click handler that starts WhatsappActivity from VideosActivity, building the explicit intent
 * with the application context.
 */
package actions;

import android.content.Intent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class WhatsappOpenClickListener implements View.OnClickListener {
  public final VideosActivity activity;
  public WhatsappOpenClickListener(VideosActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    // The clicked view is not used, so every click starts the same activity.
    activity.startActivity(new Intent(activity.getApplicationContext(), WhatsappActivity.class));
  }
}
