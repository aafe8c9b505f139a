package actions;

/**
 * Second step of the reload: restarts loader 213 with no arguments and the activity as callbacks,
 * then redraws the adapter.
 */
public class AudioListLoaderRestartRunnable implements Runnable {

    public final AudioListLoadRunnable task;

    public AudioListLoaderRestartRunnable(AudioListLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.activity.getLoaderManager().restartLoader(213, null, this.task.task.activity);
        this.task.task.activity.adapter.notifyDataSetChanged();
    }
}
