package actions;

import android.os.Handler;

/**
 * Runs on the UI thread and waits one second before the loader is restarted.
 */
public class LoaderRestartDelay implements Runnable {
    public final MediaScanListener2 parent;

    public LoaderRestartDelay(MediaScanListener2 mediaScanListener2) {
        this.parent = mediaScanListener2;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new LoaderRestartTask2(this), 1000L);
    }
}
