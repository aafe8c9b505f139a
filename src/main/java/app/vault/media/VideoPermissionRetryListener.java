package app.vault.media;

import android.view.View;

import androidx.core.app.ActivityCompat;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultVideosListActivity;

/**
 * The "OK" of the storage-permission Snackbar: asks for the permission again (request code 1200,
 * which the activity's onRequestPermissionsResult handles).
 */
public class VideoPermissionRetryListener implements View.OnClickListener {
    public final VaultVideosListActivity activity;

    public VideoPermissionRetryListener(VaultVideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
    }
}
