/*
 * Collects the path of a folder and the path of each entry directly inside it, then passes them
 * all to the activity's fileHelper through enqueueAll. The folder is found by joining the task's
 * targetName to the source file's parent directory. Its path is added to collectedPaths first and
 * the entries are staged in pendingPaths, then appended.
 */
package actions;

import android.util.Log;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;
import text.TextBuilder;

import java.io.File;

public class AudioFolderScanTask implements Runnable {

    public final AudioActivity.MoveFilesTask task;

    public AudioFolderScanTask(AudioActivity.MoveFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        File source = new File(this.task.sourcePath);
        // Parent directory, cut at the last "/": "/sdcard/Music/a" gives "/sdcard/Music".
        String searchDirectory = source.getAbsolutePath().substring(0, source.getAbsolutePath().lastIndexOf("/"));
        File target = new File(this.task.targetName);
        // The folder named by targetName inside that directory, e.g. targetName "B" gives
        // "/sdcard/Music/B".
        File folder = new File(TextBuilder.concat(searchDirectory, "").append(File.separator).append(target.getPath()).toString());
        // listFiles returns null when the folder is missing or not a directory; the loop then
        // throws inside the try, leaving only the folder path added.
        File[] imageFiles = folder.listFiles();
        Log.d("d Update -->>>", TextBuilder.of("").append(folder.getAbsolutePath()).toString());
        try {
            this.task.collectedPaths.add(folder.getAbsolutePath());
            for (int i = 0; i < imageFiles.length; i++) {
                this.task.pendingPaths.add(imageFiles[i].getAbsolutePath());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Appended after the folder's own path, so the folder comes first in the list.
        this.task.collectedPaths.addAll(this.task.pendingPaths);
        for (int i = 0; i < this.task.collectedPaths.size(); i++) {
            Log.d("Update -->>>", TextBuilder.of("").append(this.task.collectedPaths.get(i)).toString());
        }
        this.task.activity.fileHelper.enqueueAll(this.task.collectedPaths);
    }
}
