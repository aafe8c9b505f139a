/*
 * Runnable given to runOnUiThread that posts LoaderRestartTask one second later on a Handler bound
 * to the current thread's looper.
 */
package actions;

import android.os.Handler;

public class LoaderRestartScheduler implements Runnable {
    public final VideosMediaScanCallback host;
    public LoaderRestartScheduler(VideosMediaScanCallback host) { this.host = host; }
    @Override
    public void run() {
        Handler handler = new Handler();
        handler.postDelayed(new LoaderRestartTask(this), 1000L);
    }
}
