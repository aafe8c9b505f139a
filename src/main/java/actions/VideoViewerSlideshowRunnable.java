package actions;

import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

public class VideoViewerSlideshowRunnable implements Runnable {

    public final VideoViewrActivity activity;

    public VideoViewerSlideshowRunnable(VideoViewrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Advance every two seconds until the last page, then stop the slideshow
        if (this.activity.viewPager.getCurrentItem() < this.activity.al_files.size() - 1) {
            this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1, true);
            this.activity.hideHandler.postDelayed(this, 2000L);
            return;
        }
        // On the last page the slideshow flag is cleared, the bars stay hidden (a tap on the page
        // shows them) and pending callbacks are removed.
        this.activity.show = false;
        this.activity.setUiHidden(true);
        // This cancels only callbacks posted with activity.slideshowRunnable, so it stops this
        // runnable only if it is that instance.
        this.activity.hideHandler.removeCallbacks(this.activity.slideshowRunnable);
    }
}
