/*
 * Long-pressing an audio row turns on selection mode in the adapter and the activity, then replays
 * a click on the row, so the click is handled while selectionMode is already true.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

public  class AudioItemLongClickListener implements View.OnLongClickListener {

        public final AudioActivity.AudioAdapter owner;
        public final AudioActivity.AudioAdapter.AudioViewHolder holder;

        public AudioItemLongClickListener(AudioActivity.AudioAdapter owner, AudioActivity.AudioAdapter.AudioViewHolder holder) {
            this.owner = owner;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View view) {
            // Set before performClick, because a click handler that reads selectionMode must see
            // it already on.
            this.owner.selectionMode = true;
            this.holder.itemView.performClick();
            this.owner.notifyDataSetChanged();
            this.owner.activity.setSelectionMode(true);
            return true;
        }
    }
