package actions;

import android.view.View;

import androidx.core.app.ActivityCompat;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

/**
 * The "OK" of the audio folders' storage-permission Snackbar: asks for the permission again with
 * request code 1100, which AudioActivity.onRequestPermissionsResult checks.
 */
public class SnackbarActionListener implements View.OnClickListener {
    public final AudioActivity activity;

    public SnackbarActionListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1100);
    }
}
