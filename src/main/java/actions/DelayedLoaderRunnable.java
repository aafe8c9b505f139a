/*
 * First step of the loader reload chain: it waits one second through a Handler on the calling
 * thread's looper, then runs LoaderDelayRunnable.
 */
package actions;

import android.os.Handler;

public class DelayedLoaderRunnable implements Runnable {

    public final DateScanListener coordinator;

    public DelayedLoaderRunnable(final DateScanListener coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        new Handler().postDelayed(
                new LoaderDelayRunnable(this), 1000
        );
    }

}
