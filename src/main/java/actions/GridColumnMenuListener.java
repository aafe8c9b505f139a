/*
 * Applies the column count picked from the grid-column popup to the video list of VideosActivity,
 * reached through VideosPopupMenuListener and VideosOverflowClickListener. Each of the four items
 * stores its count with MyApplication.setMainGridCount, reads it back into
 * MyApplication.mainGridCount and installs a GridLayoutManager with that span. Leaving list mode
 * also stores the view-type flag as false and installs a fresh VideoFolderAdapter. In grid mode
 * the existing adapter is kept.
 */
package actions;

import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class GridColumnMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final VideosPopupMenuListener parent;
  public GridColumnMenuListener(VideosPopupMenuListener parent) {
    this.parent = parent;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.gridColumn1:
        // Example: picking gridColumn1 in list mode clears isListMode, stores 1, sets the flag
        // false, and builds a one-span GridLayoutManager and a new adapter. Picking it in grid
        // mode only stores 1 and swaps the layout manager.
        if (parent.parent.activity.isListMode) {
          parent.parent.activity.isListMode = false;
          // The count is stored through the activity rather than in this listener.
          // VideosPopupMenuListener later reads it with getMainGridCount to check the matching
          // menu item.
          MyApplication.setMainGridCount(parent.parent.activity, 1);
          MyApplication.setViewTypeFlag(parent.parent.activity, false);
          // mainGridCount takes the span read back from MyApplication right after storing it, so the
          // layout manager uses the stored value.
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
          // The new VideoFolderAdapter is created only after isListMode is cleared and the
          // view-type flag is stored.
          parent.parent.activity.adapter = parent.parent.activity.new VideoFolderAdapter();
          parent.parent.activity.videoList.setAdapter(parent.parent.activity.adapter);
        } else {
          MyApplication.setMainGridCount(parent.parent.activity, 1);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
        }
        // notify the data set on grid view
        parent.parent.activity.adapter.notifyDataSetChanged();
        break;
        
      case R.id.gridColumn2:
        // Same steps as gridColumn1, with a count of 2.
        if (parent.parent.activity.isListMode) {
          parent.parent.activity.isListMode = false;
          MyApplication.setMainGridCount(parent.parent.activity, 2);
          MyApplication.setViewTypeFlag(parent.parent.activity, false);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
          parent.parent.activity.adapter = parent.parent.activity.new VideoFolderAdapter();
          parent.parent.activity.videoList.setAdapter(parent.parent.activity.adapter);
        } else {
          MyApplication.setMainGridCount(parent.parent.activity, 2);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
        }
        // notify the data set on grid view
        parent.parent.activity.adapter.notifyDataSetChanged();
        break;
        
      case R.id.gridColumn3:
        // Same steps with a count of 3, so the layout manager gets span 3.
        if (parent.parent.activity.isListMode) {
          parent.parent.activity.isListMode = false;
          MyApplication.setMainGridCount(parent.parent.activity, 3);
          MyApplication.setViewTypeFlag(parent.parent.activity, false);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
          parent.parent.activity.adapter = parent.parent.activity.new VideoFolderAdapter();
          parent.parent.activity.videoList.setAdapter(parent.parent.activity.adapter);
        } else {
          MyApplication.setMainGridCount(parent.parent.activity, 3);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
        }
        parent.parent.activity.adapter.notifyDataSetChanged();
        break;
        
      case R.id.gridColumn4:
        // Same steps with a count of 4.
        if (parent.parent.activity.isListMode) {
          parent.parent.activity.isListMode = false;
          MyApplication.setMainGridCount(parent.parent.activity, 4);
          MyApplication.setViewTypeFlag(parent.parent.activity, false);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
          parent.parent.activity.adapter = parent.parent.activity.new VideoFolderAdapter();
          parent.parent.activity.videoList.setAdapter(parent.parent.activity.adapter);
        } else {
          MyApplication.setMainGridCount(parent.parent.activity, 4);
          MyApplication.mainGridCount = MyApplication.getMainGridCount(parent.parent.activity);
          GridLayoutManager layoutManager = new GridLayoutManager(parent.parent.activity.getApplicationContext(), MyApplication.mainGridCount);
          parent.parent.activity.videoList.setLayoutManager(layoutManager);
        }
        parent.parent.activity.adapter.notifyDataSetChanged();
        break;
    }
    // True is returned for every click, including ids that match no case and change nothing.
    return true;
  }
}
