package actions;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

public class SlideshowRunnable implements Runnable {
    public final DateViewrActivity activity;
    public SlideshowRunnable(DateViewrActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        // Advance one page every two seconds; otherwise stop the slideshow.
        if (activity.viewPager.getCurrentItem() < activity.items.size()) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
            // Reposting itself on the activity's handler keeps the pages advancing.
            activity.handler.postDelayed(this, 2000L);
        } else {
            // Past the end, clear the flag, restore fullscreen and cancel the pending hide task.
            activity.fullscreen = false;
            activity.setFullscreen(true);
            activity.handler.removeCallbacks(activity.hideRunnable);
        }
    }
}
