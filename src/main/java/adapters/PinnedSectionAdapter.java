package adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import hd.videoplayer.android.apps.video.player.lib.PinnedSectionGridView;

/**
 * Wraps a grid adapter into sections: each section starts on a new row with a header cell that
 * spans the whole row (followed by empty header fillers for the other columns), and the last row
 * of a section is padded with empty fillers. Positions of the wrapped adapter are unchanged, so
 * its own views and listeners keep working with them.
 */
public class PinnedSectionAdapter extends BaseAdapter implements PinnedSectionGridView.PinnedSectionGridAdapter {

    public static final int TYPE_FILLER = 0;
    public static final int TYPE_HEADER_FILLER = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_COUNT = 3;

    /**
     * A section: its title and the wrapped adapter's position of its first item.
     */
    public static class SectionHeader {
        public int firstPosition;
        public CharSequence title;

        public SectionHeader(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * The header's frame: it measures to the width of the whole row, not to its cell.
     */
    public static class HeaderLayout extends FrameLayout {
        public int headerWidth;

        public HeaderLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setHeaderWidth(int headerWidth) {
            this.headerWidth = headerWidth;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (headerWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the cell before it in its row, so the row keeps that height.
     */
    public static class FillerView extends View {
        public View target;

        public FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = target != null ? target.getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    public final Context context;
    public final BaseAdapter baseAdapter;
    public final int sectionLayoutRes;
    public final int headerLayoutId;
    public final int headerTextId;
    public final int headerTextColor;
    public GridView gridView;
    public SectionHeader[] sections = new SectionHeader[0];

    /**
     * One entry per grid cell: a position of the wrapped adapter (>= 0), or a negative kind
     * (-1 - TYPE_*) for headers and fillers.
     */
    public final ArrayList<Integer> cells = new ArrayList<>();
    /**
     * The section title of each header cell, by grid position (null elsewhere).
     */
    public final ArrayList<CharSequence> titles = new ArrayList<>();
    public View lastViewSeen;

    public PinnedSectionAdapter(Context context, BaseAdapter baseAdapter, int sectionLayoutRes, int headerLayoutId, int headerTextId, int headerTextColor) {
        this.context = context;
        this.baseAdapter = baseAdapter;
        this.sectionLayoutRes = sectionLayoutRes;
        this.headerLayoutId = headerLayoutId;
        this.headerTextId = headerTextId;
        this.headerTextColor = headerTextColor;
        baseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildCells();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /**
     * Lays the cells out again for the current sections and column count.
     */
    public void refresh() {
        buildCells();
        notifyDataSetChanged();
    }

    public int numColumns() {
        int columns = gridView != null ? gridView.getNumColumns() : 1;
        return Math.max(columns, 1);
    }

    public void buildCells() {
        cells.clear();
        titles.clear();
        int columns = numColumns();
        int count = baseAdapter.getCount();
        int position = 0;
        for (int s = 0; s <= sections.length; s++) {
            int end = s < sections.length ? Math.min(sections[s].firstPosition, count) : count;
            int inRow = 0;
            for (; position < end; position++) {
                add(position, null);
                inRow = (inRow + 1) % columns;
            }
            for (; inRow != 0 && inRow < columns; inRow++) {
                add(-1 - TYPE_FILLER, null);
            }
            if (s < sections.length && sections[s].firstPosition < count) {
                add(-1 - TYPE_HEADER, sections[s].title);
                for (int c = 1; c < columns; c++) {
                    add(-1 - TYPE_HEADER_FILLER, null);
                }
            }
        }
    }

    public void add(int cell, CharSequence title) {
        cells.add(cell);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        int cell = cells.get(position);
        return cell >= 0 ? baseAdapter.getItem(cell) : titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        int cell = cells.get(position);
        return cell >= 0 ? baseAdapter.getItemId(cell) : Integer.MAX_VALUE - position;
    }

    @Override
    public boolean hasStableIds() {
        return baseAdapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int cell = cells.get(position);
        return cell >= 0 && baseAdapter.isEnabled(cell);
    }

    @Override
    public int getViewTypeCount() {
        return baseAdapter.getViewTypeCount() + TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int cell = cells.get(position);
        if (cell < 0) {
            return -1 - cell;
        }
        int type = baseAdapter.getItemViewType(cell);
        return type < 0 ? type : type + TYPE_COUNT;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cell = cells.get(position);
        if (cell >= 0) {
            View view = baseAdapter.getView(cell, convertView, parent);
            lastViewSeen = view;
            return view;
        }
        if (cell == -1 - TYPE_HEADER) {
            // the grid's context carries the screen's theme, so the header takes its background
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(sectionLayoutRes, parent, false);
            View frame = view.findViewById(headerLayoutId);
            if (frame instanceof HeaderLayout && gridView != null) {
                ((HeaderLayout) frame).setHeaderWidth(((PinnedSectionGridView) gridView).getAvailableWidth());
            }
            TextView text = view.findViewById(headerTextId);
            text.setText(titles.get(position));
            text.setTextColor(headerTextColor);
            lastViewSeen = view;
            return view;
        }
        FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(context);
        filler.target = lastViewSeen;
        return filler;
    }
}
