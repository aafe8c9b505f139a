package actions;

import android.view.View;

import androidx.core.app.ActivityCompat;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

/**
 * "OK" on the date screen's storage-permission Snackbar: asks for the permission again, with the
 * request code that DateActivity.onRequestPermissionsResult handles.
 */
public class PermissionSnackbarListener2 implements View.OnClickListener {
    public final DateActivity activity;

    public PermissionSnackbarListener2(DateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
    }
}
