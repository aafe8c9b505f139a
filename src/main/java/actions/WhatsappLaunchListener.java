/*
 * Opens the WhatsApp app by its package name com.whatsapp. The same not-installed toast appears on
 * each failure: no launch intent, startActivity throwing, or any other exception.
 */
package actions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappActivity;

public class WhatsappLaunchListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public WhatsappLaunchListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        try {

            // The package manager returns null when the package has no launchable activity, which
            // is the not-installed case below.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(activity.getApplicationContext(), "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
        }
    }
}
