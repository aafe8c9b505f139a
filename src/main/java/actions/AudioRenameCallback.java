/*
 * Handles confirmation in the audio rename dialog. It builds the new path beside the file, passes
 * it through the activity's getUniqueFile and shows the resulting path in a short toast. It then
 * starts the activity's MoveFilesTask for the rename, with no execute arguments. The dialog and
 * view arguments are not used.
 */
package actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.filemanager.dialogs.RenameFileDialog;
import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import text.TextBuilder;

import java.io.File;

public class AudioRenameCallback implements RenameFileDialog.RenameCallback {

    public final AudioActivity activity;
    public final File file;

    public AudioRenameCallback(
            final AudioActivity activity,
            final File file
    ) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onRenameConfirmed(
            final View dir,
            final Dialog dialog,
            final String renameTo
    ) {
        // Example: for /sdcard/Music/a.mp3 and renameTo b.mp3, parent is /sdcard/Music/ and target
        // starts as /sdcard/Music/b.mp3.
        final String parent = this.file.getParent() + "/";
        File target = new File(parent + renameTo);
        target = this.activity.getUniqueFile(target);

        Toast.makeText(
                this.activity.getApplicationContext(),
                TextBuilder.create("").append(target.getAbsolutePath()).toString(),
                Toast.LENGTH_SHORT
        ).show();
        // MoveFilesTask receives the original path and the raw renameTo, not the uniquified target.
        this.activity.new MoveFilesTask(
                this.activity.getApplicationContext(),
                this.file.getAbsolutePath(),
                new File(this.file.getAbsolutePath()), renameTo
        ).execute(new String[0]);
    }

}
