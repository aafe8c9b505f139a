package actions;

import android.view.View;

import androidx.core.app.ActivityCompat;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;

/**
 * The "OK" of the video list's storage-permission Snackbar: asks for the permission again with
 * request code 1200, which VideoListActivity.onRequestPermissionsResult checks.
 */
public class PermissionRetryListener implements View.OnClickListener {
    public final VideoListActivity activity;

    public PermissionRetryListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
    }
}
