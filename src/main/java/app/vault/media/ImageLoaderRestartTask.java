/*
 * Restarts loader 999 with the activity as its callbacks, then refreshes the adapter; the id must
 * match the one ImageHideFinishTask destroyed.
 */
package app.vault.media;

public class ImageLoaderRestartTask implements Runnable {

    public final ImageHideFinishTask hideTask;

    public ImageLoaderRestartTask(ImageHideFinishTask hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public void run() {
        hideTask.callback.activity.getLoaderManager().restartLoader(999, null, hideTask.callback.activity);
        hideTask.callback.activity.adapter.notifyDataSetChanged();
    }
}
