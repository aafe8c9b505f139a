package app.vault.media;

import android.app.Activity;
import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultImageListActivity;

/**
 * Reports a finished image move, then closes the activity with RESULT_OK.
 */
public class ImageHideToast implements Runnable {
    public final VaultImageListActivity.MoveImagesTask task;

    public ImageHideToast(VaultImageListActivity.MoveImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A failing toast is only logged, so the result is still set and the activity still
        // finishes. A batch with a failed move gets no success toast.
        try {
            if (!task.failed) Toast.makeText(task.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
    }
}
