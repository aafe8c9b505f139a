/*
 * Opens the settings screen when the attached view is clicked, using an explicit intent built from
 * the application context.
 */
package actions;

import android.content.Intent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.SettingsActivity;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

public class VideosSettingsClickListener implements View.OnClickListener {

    public final VideosActivity activity;

    public VideosSettingsClickListener(VideosActivity videos){
        activity = videos;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), SettingsActivity.class));
    }
}
