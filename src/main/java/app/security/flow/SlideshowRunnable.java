/*
 * One slideshow step in the viewer. While a next page exists, it moves there with animation and
 * reschedules itself two seconds later. On the last page it clears the running flag, calls
 * setFullscreen(true) and removes the activity's pending slideshow callbacks.
 */
package app.security.flow;

import hd.videoplayer.android.apps.video.player.Vault.VaultViewrActivity;

public class SlideshowRunnable implements Runnable {
    public final VaultViewrActivity activity;

    public SlideshowRunnable(VaultViewrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: with 4 items, pages 0 to 2 advance to the next page, and on page 3 the
        // slideshow stops.
        if (activity.viewPager.getCurrentItem() < activity.mediaItems.size() - 1) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
            activity.handler.postDelayed(this, 2000);
        } else {
            activity.isSlideshowRunning = false;
            activity.setFullscreen(true);
            activity.handler.removeCallbacks(activity.slideshowRunnable);
        }
    }
}
