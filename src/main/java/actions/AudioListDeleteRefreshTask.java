/*
 * Runs one second after a delete and takes the audio list out of selection and paste mode. It
 * clears the selection, restores the folder name as title, rebinds the rows and resets the back
 * button image.
 */
package actions;

import java.io.File;

public class AudioListDeleteRefreshTask implements Runnable {
    public final AudioListDeleteDialogCallback owner;
    public AudioListDeleteRefreshTask(AudioListDeleteDialogCallback owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.activity.clearSelection();
        owner.activity.adapter.selectionMode = false;
        owner.activity.setPasteMode(false);
        File dir = new File(owner.activity.currentPath);
        owner.activity.titleText.setText(dir.getName());
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.backButton.setImageResource(2131230985);
    }
}
