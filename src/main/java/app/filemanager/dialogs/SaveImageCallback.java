package app.filemanager.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageCallback implements CreateFolderDialog.FolderNameCallback {

    public final NewFolderClickListener owner;

    public SaveImageCallback(NewFolderClickListener owner) {
        this.owner = owner;
    }

    /**
     * text is used as-is as a folder name under storageRoot, and mkdirs also creates any missing
     * parents. A failure anywhere is printed, and the dialog is still dismissed.
     */
    @Override
    public void onFolderNameEntered(View v, Dialog dialog, String text) {
        try {
            // save the image in the folder by the given name
            File savePath = new File(owner.owner.storageRoot, text);
            // create the folder if it doesn't already exist
            if (!savePath.exists()) {
                // make the required hierarchy
                savePath.mkdirs();
                // create the folder itself
                savePath.mkdir();
            }
            // decode the bundled image resource
            Bitmap bitmap = BitmapFactory.decodeResource(owner.owner.getResources(), 2131230874);
            // The file name is fixed, so saving again into the same folder overwrites the earlier
            // image.
            File imageFile = new File(savePath, "Xnak2p12fom_l082.png");
            try {
                // A write failure is printed and passed on, so the scan and the toast are
                // skipped.
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            // tell the media scanner about the new file so that it is immediately available to the user
            MediaScannerConnection.scanFile(owner.owner.getActivity(), new String[]{
                            imageFile.getAbsolutePath()}, new String[]{"image/*"},
                    new ScanCompletedListener(this));
            // the notification
            Toast.makeText(owner.owner.getActivity(), "" + savePath.getAbsolutePath(),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
