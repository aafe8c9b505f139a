/*
 * Closes the status viewer activity when the bound view is tapped. It reaches that activity
 * through the pager adapter it was built with.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.WhatsappStatusViewrActivity;

public class FinishClickListener implements View.OnClickListener {

    public final WhatsappStatusViewrActivity.StatusPagerAdapter adapter;

    public FinishClickListener(WhatsappStatusViewrActivity.StatusPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
