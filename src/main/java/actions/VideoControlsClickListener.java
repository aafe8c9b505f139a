package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideoViewrActivity;

/**
 * ClickListener for the controls of the video.
 * Toggles the bars unless a slideshow runs.
 */
public class VideoControlsClickListener implements View.OnClickListener {

    public final VideoViewrActivity.VideoPagerAdapter owner;

    public VideoControlsClickListener(VideoViewrActivity.VideoPagerAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // While a slideshow runs, taps are ignored. Whether the controls are visible is passed in.
        if (!owner.activity.show) {
            owner.activity.setUiHidden(owner.activity.rl_controls.getVisibility() == View.VISIBLE);
        }
    }
}
