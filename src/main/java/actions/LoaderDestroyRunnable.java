/*
 * Third step, on the UI thread: it destroys loader 0x44c, then after one more second runs
 * LoaderRestartRunnable through a Handler bound to that thread.
 */
package actions;

import android.os.Handler;

public class LoaderDestroyRunnable implements Runnable {

    public final LoaderDelayRunnable step;

    public LoaderDestroyRunnable(final LoaderDelayRunnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.step.coordinator.activity.getLoaderManager().destroyLoader(0x44c);
        new Handler().postDelayed(
                new LoaderRestartRunnable(this), 1000
        );
    }
}
