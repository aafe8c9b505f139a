/*
 * Robolectric tests for WhatsappStatusViewrActivity, the pager that shows one status at a time and
 * offers play, save, delete and share buttons. tap() opens the list screen through
 * WhatsappActivityTest, clicks a thumbnail and returns the Intent this starts; view() opens the
 * viewer with that same Intent. page() finds the page currently on screen, and click() presses
 * buttons only inside it. The nativeLevel counter set in setUp decides whether a tap goes through
 * an ad first, which the last test covers.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static hd.videoplayer.android.apps.video.player.Activity.StatusFolders.LIVE;
import static hd.videoplayer.android.apps.video.player.Activity.StatusFolders.SAVED;
import static hd.videoplayer.android.apps.video.player.Activity.StatusFolders.put;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ads.AdManager;
import app.statusviewer.StatusFragment;
import host.MediaStoreProvider;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusViewrActivityTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MediaStoreProvider.install();
        // The last test shows that at nativeFrequency a tap passes through an ad before the viewer
        // opens; every other test starts from 1.
        MyApplication.nativeLevel = 1;
    }

    @After
    public void removeFolders() {
        StatusFolders.removeAll();
    }

    /** Taps the status's thumbnail on its tab of the status saver. */
    private static Intent tap(String name) {
        WhatsappActivity list = WhatsappActivityTest.open();
        // Names that begin with "saved" (saved1.jpg) are looked up on the saved tab; all other
        // names are looked up on the live tab.
        StatusFragment tab = name.startsWith("saved") ? list.savedFragment : list.liveFragment;
        int position = 0;
        // A linear search by path suffix; a name that is not listed runs past the end and throws
        // IndexOutOfBoundsException.
        while (!tab.items.get(position).path.endsWith(name)) {
            position++;
        }
        tab.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageThumbnail).performClick();
        WhatsappActivityTest.idle();
        // Returns the Intent the tap started, or null if it started none.
        return shadowOf(list).getNextStartedActivity();
    }

    private static WhatsappStatusViewrActivity view(String name) {
        return StatusFolders.open(WhatsappStatusViewrActivity.class, tap(name));
    }

    /** The page on screen. */
    private static View page(WhatsappStatusViewrActivity viewer) {
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            // The pager lays out its kept pages side by side, so the shown page is the one whose
            // left edge equals scrollX; with width w, page 1 sits at left w once scrollX is w.
            if (viewer.viewPager.getChildAt(i).getLeft() == viewer.viewPager.getScrollX()) {
                return viewer.viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void click(WhatsappStatusViewrActivity viewer, int id) {
        // Looking inside the shown page only matters because neighbouring pages carry views with
        // the same ids.
        page(viewer).findViewById(id).performClick();
    }

    @Test
    public void swipesThroughTheStatusesAndCloses() throws Exception {
        put(LIVE, "a.jpg");
        put(LIVE, "b.mp4");
        WhatsappStatusViewrActivity viewer = view("a.jpg");
        ViewPager pager = viewer.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer may open on either index, so the start page is read instead of assumed to be
        // 0.
        int first = pager.getCurrentItem();
        assertTrue(viewer.statusItems.get(first).path.endsWith("a.jpg"));
        assertEquals(View.GONE, page(viewer).findViewById(R.id.iv_save_si).getVisibility());

        pager.beginFakeDrag();
        // Drags left from page 0 and right from page 1, so the pager always ends on the other
        // page, 1 - first.
        pager.fakeDragBy(first == 0 ? -pager.getWidth() * 0.7f : pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertEquals(1 - first, pager.getCurrentItem());
        WhatsappActivityTest.idle();
        pager.computeScroll(); // the page settles on the next frame (Robolectric draws none)
        assertEquals(View.VISIBLE, page(viewer).findViewById(R.id.iv_save_si).getVisibility()); // b.mp4

        click(viewer, R.id.iv_status_viewClose);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void playsAVideoStatus() throws Exception {
        File video = put(LIVE, "b.mp4");
        WhatsappStatusViewrActivity viewer = view("b.mp4");
        // On a video, iv_save_si starts ZoomablePlayerScreenActivity with the file path as the
        // "path" extra.
        click(viewer, R.id.iv_save_si);
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ZoomablePlayerScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("path"));
    }

    @Test
    public void savesAStatusIntoTheSavedFolder() throws Exception {
        File status = put(LIVE, "a.jpg");
        WhatsappStatusViewrActivity viewer = view("a.jpg");
        // A live status hides iv_openstatus_vc; iv_savestatus_vc copies the file byte for byte
        // into SAVED under the same name and switches its icon to ic_status_saved.
        assertEquals(View.GONE, page(viewer).findViewById(R.id.iv_openstatus_vc).getVisibility());
        click(viewer, R.id.iv_savestatus_vc);

        File saved = new File(SAVED, "a.jpg");
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved Sucessfully", ShadowToast.getTextOfLatestToast());
        ImageView icon = page(viewer).findViewById(R.id.iv_savestatus_vc);
        assertEquals(R.drawable.ic_status_saved, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletesASavedStatus() throws Exception {
        File saved = put(SAVED, "saved1.jpg");
        put(SAVED, "saved2.jpg");
        WhatsappStatusViewrActivity viewer = view("saved1.jpg");
        // A saved status hides the save button; iv_openstatus_vc deletes the file and drops its
        // page, so two pages become one.
        assertEquals(View.GONE, page(viewer).findViewById(R.id.iv_savestatus_vc).getVisibility());
        click(viewer, R.id.iv_openstatus_vc);

        assertFalse(saved.exists());
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
    }

    @Test
    public void sharesAVideoToWhatsapp() throws Exception {
        put(LIVE, "b.mp4");
        WhatsappStatusViewrActivity viewer = view("b.mp4");
        // iv_sharestatus_vc sends ACTION_SEND aimed at the com.whatsapp package, with a content
        // Uri from the app's own provider authority.
        click(viewer, R.id.iv_sharestatus_vc);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("hd.videoplayer.android.apps.video.player.provider", stream.getAuthority());
    }

    @Test
    public void sharesAStatusAnywhere() throws Exception {
        put(LIVE, "b.mp4");
        WhatsappStatusViewrActivity viewer = view("b.mp4");
        // iv_deletestatus_vc sends the same share with no target package, which leaves the choice
        // of app to the system.
        click(viewer, R.id.iv_deletestatus_vc);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        assertNull(share.getPackage());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void everyFifthTapShowsTheLoadedAdBeforeTheViewer() throws Exception {
        put(LIVE, "a.jpg");
        // With the counter at nativeFrequency, the tap must still end on the viewer Intent, reset
        // the counter to 1 and leave the interstitial loaded.
        MyApplication.nativeLevel = MyApplication.nativeFrequency;
        Intent open = tap("a.jpg"); // the ad is shown and closed, then the viewer opens
        assertEquals(WhatsappStatusViewrActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, MyApplication.nativeLevel);
        assertTrue(AdManager.interstitialAd.isAdLoaded());
    }
}
