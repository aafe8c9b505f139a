/*
 * Click handler that opens WhatsappActivity from the date screen. It builds the intent with the
 * application context rather than the activity, and it keeps nothing but that activity.
 */
package actions;

import android.content.Intent;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class DateWhatsappClickListener implements android.view.View.OnClickListener {

    public final DateActivity activity;

    public DateWhatsappClickListener(DateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), WhatsappActivity.class));
    }
}
