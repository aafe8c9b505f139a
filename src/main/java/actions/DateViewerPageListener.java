/*
 * Keeps the date viewer's back button and page counter in step with the page the pager has
 * selected.
 */
package actions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;

/**
 * Implementation of ViewPager.OnPageChangeListener.
 * Target is to manage the back button and the counter text
 */
public class DateViewerPageListener implements ViewPager.OnPageChangeListener {

    public final DateViewrActivity activity;

    public DateViewerPageListener(DateViewrActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The back button is shown only on video items; GONE hides it and also frees its space.
        if (activity.items.get(position).isVideo) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
        }

        try {
            // The counter is one-based, so position 0 of 5 items shows "1/5". An exception while
            // setting it is printed and then ignored.
            activity.counterText.setText((position + 1) + "/" + activity.items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
