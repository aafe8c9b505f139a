/*
 * Back button handler for the WhatsApp screen: a tap finishes the activity and returns to the
 * screen below it.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class WhatsappBackListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public WhatsappBackListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
