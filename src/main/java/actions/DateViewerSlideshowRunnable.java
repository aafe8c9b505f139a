package actions;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

public class DateViewerSlideshowRunnable implements Runnable {
    public final DateViewrActivity activity;
    public DateViewerSlideshowRunnable(DateViewrActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        // Advance one page every two seconds; otherwise stop the slideshow.
        if (activity.viewPager.getCurrentItem() < activity.items.size() - 1) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
            // Reposting itself on the activity's handler keeps the pages advancing.
            activity.handler.postDelayed(this, 2000L);
        } else {
            // On the last page, clear the flag, leave fullscreen and cancel the pending task.
            activity.fullscreen = false;
            activity.setFullscreen(false);
            activity.handler.removeCallbacks(activity.slideshowRunnable);
        }
    }
}
