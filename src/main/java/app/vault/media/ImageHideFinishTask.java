/*
 * Runs on the UI thread after a scan. It clears the selection, resets the hint text and button
 * image, and destroys loader 999, then restarts the loader one second later through
 * ImageLoaderRestartTask.
 */
package app.vault.media;

import android.os.Handler;

import java.io.File;

public class ImageHideFinishTask implements Runnable {

    public final ImageHideCallback callback;

    public ImageHideFinishTask(ImageHideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.clearSelection();
        // File.getName returns the text after the last separator, so a string with none comes back
        // whole.
        final File chooseImage = new File("Select to Hide");
        callback.activity.hintText.setText(chooseImage.getName());
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.addButton.setImageResource(2131230985);
        callback.activity.getLoaderManager().destroyLoader(999);
        // The no-argument Handler binds to the looper of the calling thread, here the UI thread.
        Handler timeHandler = new Handler();
        timeHandler.postDelayed(new ImageLoaderRestartTask(this), 1000);
    }
}
