/*
 * Posted one second after a delete confirmed from the date menu. It reaches the activity through
 * two parent links, turns selection mode off and shows a "Delete" toast.
 */
package actions;

import android.widget.Toast;

public class DeleteDoneToast implements Runnable {
    public final DeleteVideosConfirmListener parent;

    public DeleteDoneToast(DeleteVideosConfirmListener deleteVideosConfirmListener) {
        this.parent = deleteVideosConfirmListener;
    }

    @Override
    public void run() {
        this.parent.parent.activity.setSelectionMode(false);
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "Delete", Toast.LENGTH_SHORT).show();
    }
}
