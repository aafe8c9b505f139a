/*
 * Applies the column count picked in the audio grid submenu. For items 1 to 4 it writes the count
 * to the stored setting and copies it into the shared static mainGridCount. It then installs a new
 * GridLayoutManager with that span on the audio activity's RecyclerView and notifies the adapter.
 * The activity is reached through the options listener and its host, so recyclerView and adapter
 * must already be set. Ids outside the four return true without changing anything.
 */
package actions;

import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import androidx.appcompat.widget.PopupMenu;

public class GridSpanMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The options listener that opened this submenu; its host leads to the AudioActivity whose
     * grid is changed.
     */
    public final AudioOptionsMenuListener options;

    public GridSpanMenuListener(AudioOptionsMenuListener options) {
        this.options = options;
    }

    /**
     * Returns true on every path, so the popup treats each selection as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case stores its count first and then reads it back into mainGridCount, so the layout
        // uses the persisted value. Picking itm_grid_3 stores 3, reads back 3, and yields a
        // three-column grid.
        switch (item.getItemId()) {
            // Item one gives a span of 1, a single-column grid that lays out like a list.
            case R.id.itm_grid_1: {
                MyApplication.setMainGridCount(options.host.activity, 1);
                // mainGridCount is static, so any code reading it sees the new count as soon as
                // this assignment runs.
                MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                // GridLayoutManager rejects a span below 1, so this relies on the getter returning
                // the value just stored.
                GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                // A fresh layout manager replaces the old one on every pick, even if the count is
                // unchanged. The adapter refresh runs only after the new layout is attached.
                options.host.activity.recyclerView.setLayoutManager(gridLayout);
                // notifyDataSetChanged rebinds all items under the layout manager just attached.
                options.host.activity.adapter.notifyDataSetChanged();
                return true;
            }
            // Same steps as item one with a span of 2; for example, ten items fill five rows.
            case R.id.itm_grid_2: {
                MyApplication.setMainGridCount(options.host.activity, 2);
                MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                options.host.activity.recyclerView.setLayoutManager(gridLayout);
                options.host.activity.adapter.notifyDataSetChanged();
                return true;
            }
            // With a span of 3, ten items fill four rows, and the last row holds one item.
            case R.id.itm_grid_3: {
                MyApplication.setMainGridCount(options.host.activity, 3);
                MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                options.host.activity.recyclerView.setLayoutManager(gridLayout);
                options.host.activity.adapter.notifyDataSetChanged();
                return true;
            }
            // With a span of 4, ten items fill three rows of 4, 4 and 2.
            case R.id.itm_grid_4: {
                MyApplication.setMainGridCount(options.host.activity, 4);
                MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                options.host.activity.recyclerView.setLayoutManager(gridLayout);
                options.host.activity.adapter.notifyDataSetChanged();
                return true;
            }
            // Any id not listed above lands here and is then checked again by a second switch on
            // the same id.
            default:
                // Never matches: these ids are already handled above.
                switch (item.getItemId()) {
                    // In this nested switch, each grid id has two paths, chosen by the activity's
                    // gridMode flag.
                    case R.id.itm_grid_1:
                        // With gridMode set, the flag is cleared and the count and a false
                        // view-type flag are stored. A new AudioAdapter is then attached after the
                        // new layout manager.
                        if (options.host.activity.gridMode) {
                            options.host.activity.gridMode = false;
                            MyApplication.setMainGridCount(options.host.activity, 1);
                            // The view-type flag is stored as false alongside the count, and only
                            // the gridMode branches in this listener write it.
                            MyApplication.setViewTypeFlag(options.host.activity, false);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            // As in the other branches, the span comes from the value read back
                            // rather than from the literal.
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                            // The new AudioAdapter is assigned to the activity's field before it
                            // is set on the view, so the notify call below reaches the attached
                            // adapter.
                            options.host.activity.adapter = options.host.activity.new AudioAdapter();
                            options.host.activity.recyclerView.setAdapter(options.host.activity.adapter);
                        } else {
                            // Without gridMode, only the count and the layout manager change, and
                            // the existing adapter stays attached.
                            MyApplication.setMainGridCount(options.host.activity, 1);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                        }
                        // Both paths end by notifying whichever adapter the activity now holds.
                        options.host.activity.adapter.notifyDataSetChanged();
                        return true;
                    case R.id.itm_grid_2:
                        // Same two-path handling as item one, with 2 as the stored count and span.
                        if (options.host.activity.gridMode) {
                            options.host.activity.gridMode = false;
                            MyApplication.setMainGridCount(options.host.activity, 2);
                            MyApplication.setViewTypeFlag(options.host.activity, false);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                            options.host.activity.adapter = options.host.activity.new AudioAdapter();
                            options.host.activity.recyclerView.setAdapter(options.host.activity.adapter);
                        } else {
                            MyApplication.setMainGridCount(options.host.activity, 2);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                        }
                        options.host.activity.adapter.notifyDataSetChanged();
                        return true;
                    case R.id.itm_grid_3:
                        // Same split with count 3. gridMode is cleared on this path, so a later
                        // pick while it is still false takes the else path.
                        if (options.host.activity.gridMode) {
                            options.host.activity.gridMode = false;
                            MyApplication.setMainGridCount(options.host.activity, 3);
                            MyApplication.setViewTypeFlag(options.host.activity, false);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                            options.host.activity.adapter = options.host.activity.new AudioAdapter();
                            options.host.activity.recyclerView.setAdapter(options.host.activity.adapter);
                        } else {
                            MyApplication.setMainGridCount(options.host.activity, 3);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                        }
                        options.host.activity.adapter.notifyDataSetChanged();
                        return true;
                    case R.id.itm_grid_4:
                        // Count 4 follows the same split: the gridMode branch replaces the adapter
                        // and the else branch keeps it.
                        if (options.host.activity.gridMode) {
                            options.host.activity.gridMode = false;
                            MyApplication.setMainGridCount(options.host.activity, 4);
                            MyApplication.setViewTypeFlag(options.host.activity, false);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                            options.host.activity.adapter = options.host.activity.new AudioAdapter();
                            options.host.activity.recyclerView.setAdapter(options.host.activity.adapter);
                        } else {
                            MyApplication.setMainGridCount(options.host.activity, 4);
                            MyApplication.mainGridCount = MyApplication.getMainGridCount(options.host.activity);
                            GridLayoutManager gridLayout = new GridLayoutManager(options.host.activity.getApplicationContext(), MyApplication.mainGridCount);
                            options.host.activity.recyclerView.setLayoutManager(gridLayout);
                        }
                        options.host.activity.adapter.notifyDataSetChanged();
                        return true;
                    // Other ids change nothing and still report the click as handled.
                    default:
                        return true;
                }
        }
    }
}
