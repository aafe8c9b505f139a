/*
 * Posted one second after a delete confirmed on the date screen. It turns the activity's selection
 * mode off and shows a short "Delete" toast.
 */
package actions;

import android.widget.Toast;

public class DateDeleteDoneToast implements Runnable {
    public final DateDeleteConfirmListener parent;

    public DateDeleteDoneToast(DateDeleteConfirmListener dateDeleteConfirmListener) {
        this.parent = dateDeleteConfirmListener;
    }

    @Override
    public void run() {
        this.parent.activity.setSelectionMode(false);
        Toast.makeText(this.parent.activity.getApplicationContext(), "Delete", Toast.LENGTH_SHORT).show();
    }
}
