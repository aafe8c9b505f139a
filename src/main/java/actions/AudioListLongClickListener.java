/*
 * Starts selection from a long press on an audio list row. It turns on the adapter's selection
 * mode and the activity's paste mode, then clicks the row.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;

public class AudioListLongClickListener implements View.OnLongClickListener {

    public final AudioListActivity.AudioAdapter adapter;
    public final View view;

    public AudioListLongClickListener(
            final AudioListActivity.AudioAdapter adapter,
            final View view
    ) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {

        adapter.selectionMode = true;
        adapter.activity.setPasteMode(true);
        // The click comes after both flags are set, so the row's click handler already sees
        // selection mode on; returning true consumes the long press.
        view.performClick();
        return true;
    }
}
