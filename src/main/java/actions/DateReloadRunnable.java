/*
 * Reloads the date activity's data by destroying loader 1100 and its cursor, then starting the
 * same loader again with the activity as its callbacks.
 */
package actions;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

public class DateReloadRunnable implements Runnable {

    public final DateActivity activity;

    public DateReloadRunnable(DateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoaderManager().destroyLoader(1100);
        DateActivity.getCursor(activity).close();
        // The field is nulled after closing so that the closed cursor is not reused before the new
        // load delivers.
        DateActivity.setCursor(activity, null);
        activity.getLoaderManager().initLoader(1100, null, activity);
    }
}
