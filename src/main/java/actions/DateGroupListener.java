/*
 * Rebuilds the date screen's grid after a column count is picked. It sets the columns, then walks
 * the displayed items and starts a day section wherever the day changes, then wraps the item
 * adapter in a new PinnedSectionAdapter holding those headers. The activity's sectionHeaders list
 * is appended to here and replaced by an empty list at the end, so the next call starts fresh. One
 * header per day needs the items already ordered by date.
 */
package actions;

import android.text.format.DateUtils;

import adapters.PinnedSectionAdapter;
import app.filemanager.dialogs.GridCountDialog;
import hd.videoplayer.android.apps.video.player.Activity.DateActivity;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;
import ads.AdManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateGroupListener implements GridCountDialog.GridCountCallback {
    public final DateSortMenuListener parent;

    public DateGroupListener(DateSortMenuListener dateSortMenuListener) {
        this.parent = dateSortMenuListener;
    }

    @Override
    public void onGridCountSelected(int gridCount) {
        // A gridCount of 0 lets the column count follow the item count. Any other value is
        // used as the fixed column count.
        if (MyApplication.gridCount == 0) {
            DateActivity.getGridView(this.parent.activity).setNumColumns(AdManager.getColumnCount(this.parent.activity.displayedItems.size()));
        } else {
            DateActivity.getGridView(this.parent.activity).setNumColumns(MyApplication.gridCount);
        }
        this.parent.activity.adapter.notifyDataSetChanged();
        String previousLabel = "";
        // A new section header starts wherever the day label changes
        for (int i = 0; i < this.parent.activity.displayedItems.size(); i++) {
            Date date = new Date(this.parent.activity.displayedItems.get(i).dateTaken.longValue());
            // The day label has a two-digit day, a short month name and a four-digit year in the
            // default locale; a new formatter is made for each item.
            String label = new SimpleDateFormat("dd MMM yyyy").format(date);
            if (DateUtils.isToday(date.getTime())) {
                label = "Today";
            }
            // Adding one day (86400000 ms) makes isToday true only for an item from the previous
            // day, so that item is labelled Yesterday instead.
            if (DateUtils.isToday(date.getTime() + 86400000L)) {
                label = "Yesterday";
            }
            // Each label is compared, ignoring case, only with the label before it. If the same
            // day appears in two runs split by another day, it gets two headers.
            if (!previousLabel.equalsIgnoreCase(label)) {
                this.parent.activity.sectionHeaders.add(new PinnedSectionAdapter.SectionHeader(i, label));
                previousLabel = label;
            }
        }
        this.parent.activity.sectionAdapter = new PinnedSectionAdapter(this.parent.activity.getApplicationContext(), this.parent.activity.adapter, 2131558485, R.id.sectionTitle, R.id.sectionValue, this.parent.activity.accentColor);
        this.parent.activity.sectionAdapter.setGridView(DateActivity.getGridView(this.parent.activity));
        PinnedSectionAdapter sectionAdapter = this.parent.activity.sectionAdapter;
        // The headers collected above are copied into an array before refresh, so the adapter
        // reads their positions from its own copy.
        sectionAdapter.sections = this.parent.activity.sectionHeaders.toArray(new PinnedSectionAdapter.SectionHeader[0]);
        sectionAdapter.refresh();
        DateActivity.getGridView(this.parent.activity).setAdapter(this.parent.activity.sectionAdapter);
        // Both lists are reset after the adapter holds its array, so clearing them does not change
        // what is shown.
        this.parent.activity.loadedItems = new ArrayList<>();
        this.parent.activity.sectionHeaders = new ArrayList<>();
    }
}
