/*
 * Runs on the UI thread after a scan. It clears the selection, resets the hint text, refreshes the
 * list, sets the button image and destroys loader 998, then posts VideoLoaderRestartTask to
 * recreate it after 1000 milliseconds.
 */
package app.vault.media;

import android.os.Handler;

import java.io.File;

public class VideoHideFinishTask implements Runnable {

    public final VideoHideCallback callback;

    public VideoHideFinishTask(VideoHideCallback videoHideCallback) {
        this.callback = videoHideCallback;
    }

    @Override
    public void run() {
        this.callback.activity.clearSelection();
        final File chooseVideo = new File("Select to Hide");
        this.callback.activity.hintText.setText(chooseVideo.getName());
        this.callback.activity.adapter.notifyDataSetChanged();
        this.callback.activity.addButton.setImageResource(2131230985);
        this.callback.activity.getLoaderManager().destroyLoader(998);
        // The new Handler uses the current thread's looper, so the restart also runs on the UI
        // thread.
        Handler timeHandler = new Handler();
        timeHandler.postDelayed(new VideoLoaderRestartTask(this), 1000);
    }
}
