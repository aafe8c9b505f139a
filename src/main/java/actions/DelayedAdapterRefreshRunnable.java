/*
 * Schedules AdapterRefreshRunnable one second later through a new Handler, which binds to the
 * calling thread's looper, so run needs a looper thread.
 */
package actions;

import android.os.Handler;

public class DelayedAdapterRefreshRunnable implements Runnable {

    public final DateScanListener coordinator;

    public DelayedAdapterRefreshRunnable(final DateScanListener coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        new Handler().postDelayed(
                new AdapterRefreshRunnable(this), 1000
        );
    }
}
