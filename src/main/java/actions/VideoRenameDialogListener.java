package actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.filemanager.dialogs.RenameFileDialog;
import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import text.TextBuilder;

import java.io.File;

public class VideoRenameDialogListener implements RenameFileDialog.RenameCallback {

    public final VideosActivity activity;
    public final File file;

    public VideoRenameDialogListener(VideosActivity videos, File file){
        activity = videos;
        this.file = file;
    }

    @Override
    public void onRenameConfirmed(View view, Dialog dialog, String newName) {
        // The unique target path is only shown in a short toast. The rename task gets
        // the original path and the typed name.
        File target = activity.getUniqueFile(new File(this.file.getParent() + "/" + newName));
        Toast.makeText(activity.getApplicationContext(), TextBuilder.of("").append(target.getAbsolutePath()).toString(), Toast.LENGTH_SHORT).show();
        activity.new MoveFileTask(activity.getApplicationContext(), file.getAbsolutePath(), new File(file.getAbsolutePath()), newName).execute(new String[0]);
    }
}
