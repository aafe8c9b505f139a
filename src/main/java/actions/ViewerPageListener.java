/*
 * Keeps the viewer title showing the current page as a 1-based count over al_files. Only page
 * selection is handled.
 */
package actions;

import androidx.viewpager.widget.ViewPager;

import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

public class ViewerPageListener implements ViewPager.OnPageChangeListener {
    public final VideoViewrActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public ViewerPageListener(VideoViewrActivity videoViewrActivity) {
        this.activity = videoViewrActivity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Example: selecting page index 2 out of 5 files shows "3/5". Errors while setting the
            // text are only logged.
            this.activity.txtTitle.setText((position + 1) + "/" + this.activity.al_files.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
