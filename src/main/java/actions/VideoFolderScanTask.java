/*
 * Gathers paths for the media scanner after a folder task. It builds the path of the folder named
 * targetName beside the source, records that folder and each file listed in it, logs them all and
 * queues them on the activity's media scanner.
 */
package actions;

import android.util.Log;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;
import text.TextBuilder;

import java.io.File;

public class VideoFolderScanTask implements Runnable {

    public final VideosActivity.MoveFileTask task;

    public VideoFolderScanTask(final VideosActivity.MoveFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        File sourceFile = new File(task.sourcePath);
        String path = sourceFile.getAbsolutePath();
        // Example: sourcePath /sdcard/Movies/Old with targetName New gives path /sdcard/Movies and
        // destDir /sdcard/Movies/New.
        path = path.substring(
                0, sourceFile.getAbsolutePath().lastIndexOf("/")
        );
        File destinationFile = new File("/", task.targetName);

        File destDir = new File(TextBuilder.create(path, "").append(destinationFile.getAbsolutePath()).toString());
        File[] files = destDir.listFiles();
        Log.d("d Update -->>>", TextBuilder.create("").append(destDir.getAbsolutePath()).toString());
        // If destDir cannot be listed, listFiles gives null and the loop throws. The catch keeps
        // the folder path already added, so the scan still runs.
        try {
            task.collectedPaths.add(destDir.getAbsolutePath());
            for (int i = 0; i < files.length; i++) {
                task.resultPaths.add(files[i].getAbsolutePath());
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        // resultPaths is appended whole, so any entries it held before this run are queued as
        // well.
        task.collectedPaths.addAll(task.resultPaths);

        for (int i = 0; i < task.collectedPaths.size(); i++) {
            Log.d("Update -->>>", TextBuilder.create("").append(task.collectedPaths.get(i)).toString());
        }
        task.activity.mediaScanner.enqueueAll(task.collectedPaths);
    }
}
