/*
 * Final step of the loader reload chain, running on the UI thread. The activity is reached through
 * four step links back to the coordinator.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

public class DateActivityReloadRunnable implements Runnable {

    public final LoaderRestartRunnable step;

    public DateActivityReloadRunnable(final LoaderRestartRunnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        // Close the current cursor and start the loader again
        DateActivity.getCursor(step.step.step.step.coordinator.activity).close();
        DateActivity.setCursor(step.step.step.step.coordinator.activity, null);
        // The id must match the one LoaderDestroyRunnable destroyed, and the activity itself
        // serves as the loader callbacks.
        step.step.step.step.coordinator.activity.getLoaderManager().initLoader(0x44c, null, step.step.step.step.coordinator.activity);
    }
}
