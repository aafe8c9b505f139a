/*
 * Runs on the UI thread after a scan. It schedules AudioFoldersLoaderRestartTask on a Handler to
 * run one second later.
 */
package actions;

import android.os.Handler;

public class LoaderRestartDelay implements Runnable {
    public final AudioFoldersScanListener parent;

    public LoaderRestartDelay(AudioFoldersScanListener scanListener) {
        this.parent = scanListener;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new AudioFoldersLoaderRestartTask(this), 1000L);
    }
}
