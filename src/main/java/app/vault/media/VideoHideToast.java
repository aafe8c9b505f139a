package app.vault.media;

import android.app.Activity;
import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultVideosListActivity;

/**
 * Reports a finished video move, then closes the activity with RESULT_OK.
 */
public class VideoHideToast implements Runnable {

    public final VaultVideosListActivity.MoveVideosTask task;

    public VideoHideToast(VaultVideosListActivity.MoveVideosTask moveVideosTask) {
        this.task = moveVideosTask;
    }

    @Override
    public void run() {
        // A failing toast is only logged, so the result is still set and the activity still
        // finishes. A batch with a failed move gets no success toast.
        try {
            if (!this.task.failed) Toast.makeText(this.task.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        this.task.activity.setResult(Activity.RESULT_OK);
        this.task.activity.finish();
    }
}
