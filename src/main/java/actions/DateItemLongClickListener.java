/*
 * A long press turns on selection mode, then replays a click so the pressed item becomes the first
 * one selected.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

public class DateItemLongClickListener implements View.OnLongClickListener {

    public final DateActivity.DateAdapter parent;

    public DateItemLongClickListener(DateActivity.DateAdapter parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View view) {
        this.parent.activity.setSelectionMode(true);
        view.performClick();
        // Returning true consumes the long press.
        return true;
    }
}
