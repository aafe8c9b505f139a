/*
 * Fourth step: it hands DateActivityReloadRunnable to runOnUiThread; as this already runs on the
 * UI thread, it runs at once.
 */
package actions;

public class LoaderRestartRunnable implements Runnable {

    public final LoaderDestroyRunnable step;

    public LoaderRestartRunnable(final LoaderDestroyRunnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.step.step.coordinator.activity.runOnUiThread(
                new DateActivityReloadRunnable(this)
        );
    }
}
