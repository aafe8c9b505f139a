package hd.videoplayer.android.apps.video.player.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.MediaStoreProvider;
import hd.videoplayer.android.apps.video.player.R;

/** Audio files on external storage, the media store stand-in and waiting for the app's background work. */
public final class AudioTestSupport {
    private AudioTestSupport() {
    }

    /** Writes small audio files (relative to external storage), grants storage and registers the media store. */
    public static void audioFiles(String... relPaths) throws IOException {
        for (String p : relPaths) {
            File f = new File(Environment.getExternalStorageDirectory(), p);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreProvider.install();
        // Every track plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    public static File file(String relPath) {
        return new File(Environment.getExternalStorageDirectory(), relPath);
    }

    /** Runs the main looper (time goes on) while loaders and AsyncTasks work in the background, until done. */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The texts of the visible TextViews under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Taps the item with this title in the popup menu on screen. */
    public static void clickPopupItem(String title) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = listIn(w.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The first ListView under a view. */
    public static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Opens a folder's tracks as the audio folders screen does. */
    public static AudioListActivity openFolder(String folder) {
        Intent i = new Intent(Intent.ACTION_VIEW).putExtra("directoryname", folder)
                .putExtra("listdata", file(folder).getAbsolutePath()).putExtra("mediatype", 1);
        AudioListActivity a = Robolectric.buildActivity(AudioListActivity.class, i).setup().get();
        GridView grid = a.findViewById(R.id.list);
        waitUntil(() -> grid.getChildCount() == a.audioItems.size() && grid.getChildCount() > 0);
        return a;
    }

    public static View trackRow(AudioListActivity a, String title) {
        GridView grid = a.findViewById(R.id.list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(title)) return grid.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }
}
