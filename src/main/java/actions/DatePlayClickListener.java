/*
 * Starts the zoomable player on the date viewer's current page and passes it the paths of every
 * video item in the activity's list.
 */
package actions;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import hd.videoplayer.android.apps.video.player.Activity.DateViewrActivity;
import hd.videoplayer.android.apps.video.player.videoplayer.view.ZoomablePlayerScreenActivity;

import java.util.ArrayList;

/**
 * Implementation of View.OnClickListener.
 * Connected to DateViewrActivity. Chooses the correct videos to the list and sends it to the player along with the selected video.
 */
public class DatePlayClickListener implements View.OnClickListener {

    public final DateViewrActivity activity;

    public DatePlayClickListener(DateViewrActivity dateViewrActivity){
        activity = dateViewrActivity;
    }

    @Override
    public void onClick(View view) {
        // Only items flagged isVideo are collected, in list order.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i).isVideo) {
                paths.add(activity.items.get(i).path);
            }
        }

        try {
            Intent intent = new Intent(activity.getApplicationContext(), ZoomablePlayerScreenActivity.class);
            // The start path comes from the current pager index into items, not into paths, so the
            // page does not have to be a video.
            intent.putExtra("path", activity.items.get(activity.viewPager.getCurrentItem()).path);
            intent.putExtra("list", paths);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());
        }
    }
}
