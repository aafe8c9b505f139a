/*
 * Leaves selection mode on the video list when tapped, but only while every item is selected;
 * otherwise the click does nothing.
 */
package actions;

import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.VideoListActivity;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;

public class VideoListExitClickListener implements View.OnClickListener {

    public final VideoListActivity activity;


    public VideoListExitClickListener(final VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isAllSelected()) {
            activity.clearSelection();
            activity.adapter.selectMode = false;

            // The title returns to the folder name, so /sdcard/Movies shows Movies, and the back
            // button returns to the edit icon.
            File file = new File(activity.folderPath);
            activity.titleView.setText(file.getName());
            activity.setSelectionMode(false);
            activity.adapter.notifyDataSetChanged();
            activity.backButton.setImageResource(R.drawable.edit);

        }


    }
}
