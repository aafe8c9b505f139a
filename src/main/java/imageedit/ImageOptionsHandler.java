/*
 * Builds share-sheet intents for the image file whose path arrived in the activity's
 * "selectedImage" extra, one per dialog button. Both buttons turn that path into a content URI
 * through the app's FileProvider. Each wraps its intent in a chooser, grants the chosen app read
 * access to the URI, and dismisses the dialog after starting the chooser.
 */
package imageedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.filemanager.ui.DialogActionHandler;

/**
 * Callback of ImageOptionsDialog for the photo the activity shows (its "selectedImage" extra):
 * set it as, share it, or edit it again (EditActionListener reads {@link #activity}).
 */
public class ImageOptionsHandler implements DialogActionHandler {
    public final Activity activity;

    public ImageOptionsHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The path is read again from the launching Intent on every click. It is mapped under the
     * authority "<package>.provider", which must match a FileProvider declared for this package,
     * or getUriForFile throws.
     */
    private Uri photoUri() {
        File file = new File(activity.getIntent().getStringExtra("selectedImage"));
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        // ACTION_ATTACH_DATA with an image type asks other apps to use the picture. The read grant
        // lets them open the content URI without storage permission.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(photoUri(), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Set as:"));
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        // The URI goes in EXTRA_STREAM, where share targets read an attachment.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, photoUri()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
        dialog.dismiss();
    }
}
