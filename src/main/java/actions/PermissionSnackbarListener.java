package actions;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * The "OK" of a screen's storage-permission Snackbar: asks for the permission again, with the request
 * code that the screen's onRequestPermissionsResult checks.
 */
public class PermissionSnackbarListener implements View.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public PermissionSnackbarListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
    }
}
