/*
 * Close control for the WhatsApp screen: a tap finishes the activity, the same action as
 * WhatsappBackListener.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class WhatsappCloseListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public WhatsappCloseListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
