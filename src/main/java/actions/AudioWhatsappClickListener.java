/*
 * Click handler that opens WhatsappActivity from the audio screen. It builds the intent with the
 * application context rather than the activity, and it keeps nothing but that activity.
 */
package actions;

import android.content.Intent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class AudioWhatsappClickListener implements android.view.View.OnClickListener {

    public final AudioActivity activity;

    public AudioWhatsappClickListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), WhatsappActivity.class));
    }
}
