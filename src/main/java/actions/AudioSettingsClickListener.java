/*
 * Click handler that opens SettingsActivity from the audio screen. It builds the intent with the
 * application context rather than the activity, and it holds no state besides that activity.
 */
package actions;

import android.content.Intent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import hd.videoplayer.android.apps.video.player.Activity.SettingsActivity;

public class AudioSettingsClickListener implements android.view.View.OnClickListener {

    public final AudioActivity activity;

    public AudioSettingsClickListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), SettingsActivity.class));
    }
}
