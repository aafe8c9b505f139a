/*
 * Restarts loader 212 of the videos activity, with the activity as its callbacks, once the
 * one-second delay has passed.
 */
package actions;

public class LoaderRestartTask implements Runnable {
    public final LoaderRestartScheduler host;
    public LoaderRestartTask(LoaderRestartScheduler host) { this.host = host; }
    @Override
    public void run() {
        host.host.activity.getLoaderManager().restartLoader(212, null, host.host.activity);
    }
}
