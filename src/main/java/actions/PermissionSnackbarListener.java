package actions;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

/**
 * The "OK" of the storage-permission Snackbar: asks for the permission again, with the request
 * code that the host's onRequestPermissionsResult checks.
 */
public class PermissionSnackbarListener implements View.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public PermissionSnackbarListener(VideosActivity activity) {
        this.activity = activity;
        this.requestCode = 1100;
    }

    public PermissionSnackbarListener(AudioListActivity activity) {
        this.activity = activity;
        this.requestCode = 1200;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
    }
}
