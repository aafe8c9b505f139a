/*
 * Robolectric tests for WhatsappActivity, the two-tab screen that shows status media from the LIVE
 * and SAVED folders in grids. Each test first places files through StatusFolders, then opens the
 * activity and drives it by clicks, fake drags or synthetic touches. AsyncTask work runs on the
 * calling thread, and idle() moves the main looper forward, so scan results reach the lists before
 * the asserts. The folders are removed after every test. The open() and idle() helpers are also
 * used by WhatsappStatusViewrActivityTest.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import static hd.videoplayer.android.apps.video.player.Activity.StatusFolders.LIVE;
import static hd.videoplayer.android.apps.video.player.Activity.StatusFolders.SAVED;
import static hd.videoplayer.android.apps.video.player.Activity.StatusFolders.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.statusviewer.StatusFragment;
import hd.videoplayer.android.apps.video.player.R;
import model.MediaItem3;

@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {

    @Before
    public void runScansInline() {
        // Runs the AsyncTask work on the calling thread instead of an executor, so a folder scan
        // has finished once its posted result is run by the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void removeFolders() {
        // Removes the folders after each test so that files put by one test never appear in the
        // next test's lists.
        StatusFolders.removeAll();
    }

    static void idle() {
        // Runs every main-looper task that falls due within one second of simulated time,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static WhatsappActivity open() {
        // Starts the activity with no Intent, as it would be launched from inside the app.
        return StatusFolders.open(WhatsappActivity.class, null);
    }

    /** The user drags the list down from its top; the spinner then drops in (Robolectric draws no animation frames). */
    static void pullDown(SwipeRefreshLayout layout) {
        // Every event shares the timestamp t, so the gesture has no duration.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The drag moves from y=10 to y=600 in twenty 30-pixel steps (30, 60, …, 600).
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // Once the finger is released far enough down, the layout must already report refreshing,
        // before any animation.
        assertTrue(layout.isRefreshing());
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Any child still holding an animation gets onAnimationEnd called by reflection, so
            // the layout's end-of-drop handling runs as if the spinner had settled.
            if (layout.getChildAt(i).getAnimation() != null) {
                ReflectionHelpers.callInstanceMethod(layout.getChildAt(i), "onAnimationEnd");
            }
        }
        // Lets the rescan started by the refresh post its result and stop the spinner.
        idle();
    }

    @Test
    public void listsTheImagesAndVideosOfBothFoldersInAGrid() throws Exception {
        // Four files go into LIVE and one into SAVED; notes.txt is expected to be left out, so the
        // live count is 3.
        put(LIVE, "a.jpg");
        put(LIVE, "b.gif");
        put(LIVE, "c.mp4");
        put(LIVE, "notes.txt");
        put(SAVED, "d.jpg");
        WhatsappActivity activity = open();

        StatusFragment live = activity.liveFragment;
        assertEquals(3, live.recyclerView.getAdapter().getItemCount());
        assertEquals(1, activity.savedFragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, live.emptyText.getVisibility());
        // For each of the three live cells, the play icon shows only for an .mp4 path; the item
        // path serves as the assertion message.
        for (int i = 0; i < 3; i++) {
            MediaItem3 item = live.items.get(i);
            View play = live.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.icon_play);
            assertEquals(item.path, item.path.endsWith(".mp4") ? View.VISIBLE : View.GONE, play.getVisibility());
        }
    }

    @Test
    public void tabTapsAndSwipesSwitchPages() {
        WhatsappActivity activity = open();
        // Tapping a tab selects its page (chats is 1, status is 0) and tints that tab's icon
        // white.
        activity.findViewById(R.id.chats_tab).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.white), activity.chatsIcon.getImageTintList().getDefaultColor());
        activity.findViewById(R.id.status_tab).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.white), activity.statusIcon.getImageTintList().getDefaultColor());

        activity.viewPager.beginFakeDrag();
        // A leftward fake drag of 70% of the pager width is enough to settle on page 1.
        activity.viewPager.fakeDragBy(-activity.viewPager.getWidth() * 0.7f);
        activity.viewPager.endFakeDrag();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void pullToRefreshRescansTheFolder() throws Exception {
        put(LIVE, "a.jpg");
        WhatsappActivity activity = open();
        StatusFragment live = activity.liveFragment;
        // b.jpg is added after the first scan, so the count reaches 2 only if the pull rescans the
        // folder.
        put(LIVE, "b.jpg");
        pullDown(live.refreshLayout);
        assertEquals(2, live.recyclerView.getAdapter().getItemCount());
        assertFalse(live.refreshLayout.isRefreshing());
    }

    @Test
    public void refreshingAMissingFolderStopsTheSpinner() {
        // No files are put, so the SAVED folder does not exist when its page (item 1) is
        // refreshed.
        WhatsappActivity activity = open();
        activity.viewPager.setCurrentItem(1);
        idle();
        SwipeRefreshLayout refresh = activity.savedFragment.refreshLayout;
        pullDown(refresh);
        // The spinner must stop even though the scan found no folder, and the empty text then
        // shows.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, activity.savedFragment.emptyText.getVisibility());
    }

    @Test
    public void theSavedPageIsReloadedOnReturn() throws Exception {
        // SAVED exists but is empty, so the saved page starts out showing its empty text.
        SAVED.mkdirs();
        ActivityController<WhatsappActivity> controller = StatusFolders.start(WhatsappActivity.class, null);
        WhatsappActivity activity = controller.get();
        activity.viewPager.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, activity.savedFragment.emptyText.getVisibility());

        put(SAVED, "a.jpg"); // saved in the viewer meanwhile
        // A pause and resume alone must pick up a.jpg, since nothing else triggers a rescan.
        controller.pause().resume();
        idle();
        assertEquals(1, activity.savedFragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.savedFragment.emptyText.getVisibility());
    }

    @Test
    public void eachPageKeepsItsFolderWhenTheScreenIsRebuilt() throws Exception {
        put(LIVE, "a.jpg");
        put(LIVE, "b.jpg");
        put(SAVED, "c.jpg");
        ActivityController<WhatsappActivity> controller = StatusFolders.start(WhatsappActivity.class, null);
        // After recreate, the fragment manager restores the pages, and each one must keep its
        // savedMode and list its own folder.
        controller.recreate(); // e.g. the device is turned
        idle();
        String listed = "";
        // getFragments gives no fixed order, so both orders of the two labels are accepted.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof StatusFragment) {
                StatusFragment tab = (StatusFragment) page;
                listed += (tab.savedMode ? " saved:" : " live:") + tab.recyclerView.getAdapter().getItemCount();
            }
        }
        assertTrue(listed, listed.equals(" live:2 saved:1") || listed.equals(" saved:1 live:2"));
    }

    @Test
    public void launchOpensWhatsappOrSaysItIsNotInstalled() {
        WhatsappActivity activity = open();
        // No activity with that component is registered yet, so the tap shows the toast.
        activity.findViewById(R.id.launch).performClick();
        assertEquals("Whatsapp not installed!", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers the component with a MAIN/LAUNCHER filter in the shadow package manager, so
        // the second tap finds it and starts it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        activity.findViewById(R.id.launch).performClick();
        assertEquals(whatsapp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void closeAndBackLeaveTheScreen() {
        WhatsappActivity activity = open();
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        // A new activity is opened because the first one is already finishing.
        activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
