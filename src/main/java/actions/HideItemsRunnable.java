/*
 * Last step of a DateActivity MoveToHiddenFolderTask: shows a success toast unless the task's
 * failed flag is set, then ends selection mode in either case.
 */
package actions;

import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

public  class HideItemsRunnable implements Runnable {

        public final DateActivity.MoveToHiddenFolderTask owner;

        public HideItemsRunnable(DateActivity.MoveToHiddenFolderTask owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            try {
                // A batch with a failed move gets no success toast.
                if (!this.owner.failed) Toast.makeText(this.owner.activity.getApplicationContext(), "Items Hide Successfully", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so selection mode ends even if the toast throws.
            this.owner.activity.setSelectionMode(false);
        }
    }
