/*
 * Records that the user chose to rate, opens the app's store page, then closes the rate dialog and
 * requests garbage collection.
 */
package app.filemanager.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class RateClickListener implements View.OnClickListener {
    public final RateDialog owner;

    public RateClickListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // store the value that the app was rated
        SharedPreferences.Editor editor = owner.preferences.edit();
        // The flag goes into the activity's private preferences before the store page is launched,
        // so it stays set even if that launch fails.
        editor.putBoolean("rate_dialog", true);
        editor.apply();
        // open the app's store page
        try {
            // If no app can handle the view intent, startActivity throws; the exception is printed
            // and the dialog still closes below.
            Intent rating = new Intent(Intent.ACTION_VIEW);
            rating.setData(Uri.parse("https://play.google.com/store/apps/details?id=hd.videoplayer.android.apps.video.player"));
            owner.startActivity(rating);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.dialog.dismiss();
        System.gc();
    }
}
