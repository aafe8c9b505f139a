package hd.videoplayer.android.apps.video.player.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The status saver reads the fixed device paths below; tests make them on the host (the app names no other place)
 * and remove them afterwards, with the empty parents they made. The screens a test opened are closed with them:
 * a live AppCompat screen left behind would be re-created by a later test's night-mode change.
 */
final class StatusFolders {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    static final File LIVE = new File("/storage/emulated/0/WhatsApp/Media/.Statuses");
    static final File SAVED = new File("/storage/emulated/0/WhatsAppStatusesDir/Media/WhatsApp");

    /** A status file; a video gets the size a device would read from it. */
    static File put(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1920");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1080");
        return file;
    }

    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    static void removeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        remove(new File("/storage/emulated/0/WhatsApp"));
        remove(new File("/storage/emulated/0/WhatsAppStatusesDir"));
        for (File dir = new File("/storage/emulated/0"); dir != null && dir.delete(); dir = dir.getParentFile()) {
        }
    }

    private static void remove(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(child);
            }
        }
        file.delete();
    }
}
