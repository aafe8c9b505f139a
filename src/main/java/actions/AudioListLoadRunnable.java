/*
 * Resets the audio list screen for the folder at currentPath: it clears selection and paste mode,
 * sets the title and back icon, destroys loader 213 and, one second later, restarts it through
 * AudioListLoaderRestartRunnable.
 */
package actions;

import android.os.Handler;

import java.io.File;

public class AudioListLoadRunnable implements Runnable {

    public final AudioListScanListener task;
    @Override
    public void run() {
        this.task.activity.clearSelection();
        this.task.activity.adapter.selectionMode = false;
        File folder;
        folder = new File(this.task.activity.currentPath);
        this.task.activity.titleText.setText(folder.getName());
        this.task.activity.setPasteMode(false);
        this.task.activity.adapter.notifyDataSetChanged();
        this.task.activity.backButton.setImageResource(2131230985);
        // Destroying now and restarting after the delay makes the loader start over instead of
        // handing back its previous result.
        this.task.activity.getLoaderManager().destroyLoader(213);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new AudioListLoaderRestartRunnable(this), 1000L);
    }

    public AudioListLoadRunnable(AudioListScanListener task) {
        this.task = task;
    }
}
