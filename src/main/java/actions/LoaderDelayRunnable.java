/*
 * Second step of the reload chain: it moves to the activity's UI thread and runs
 * LoaderDestroyRunnable there.
 */
package actions;

public class LoaderDelayRunnable implements Runnable {

    public final DelayedLoaderRunnable step;

    public LoaderDelayRunnable(final DelayedLoaderRunnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.coordinator.activity.runOnUiThread(
                new LoaderDestroyRunnable(this)
        );
    }
}
