package hd.videoplayer.android.apps.video.player.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose adapter lays out sections with a full-width header row (see
 * adapters.PinnedSectionAdapter). It remembers the column settings the adapter needs before the
 * first layout, and while scrolling it draws the header of the section at the top pinned over the
 * grid; the next header pushes it up.
 */
public class PinnedSectionGridView extends GridView {

    /**
     * An adapter whose items of a pinned view type are section headers.
     */
    public interface PinnedSectionGridAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public int numColumns;

    public View pinnedView;
    public int pinnedPosition = -1;
    public int pinnedOffset;

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearPinned();
        }

        @Override
        public void onInvalidated() {
            clearPinned();
        }
    };

    public final OnScrollListener pinningListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionGridView(Context context) {
        super(context);
        setOnScrollListener(pinningListener);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(pinningListener);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(pinningListener);
    }

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * The count set last; GridView itself knows it only after a layout pass.
     */
    @Override
    public int getNumColumns() {
        return numColumns > 0 ? numColumns : super.getNumColumns();
    }

    /**
     * Width a header row spans: the grid's width inside its padding.
     */
    public int getAvailableWidth() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        return Math.max(0, width - getPaddingLeft() - getPaddingRight());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) old.unregisterDataSetObserver(dataObserver);
        clearPinned();
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
    }

    public void clearPinned() {
        pinnedView = null;
        pinnedPosition = -1;
        pinnedOffset = 0;
    }

    /**
     * Pins the header of the section that holds the first visible cell. A header further down
     * that reaches the pinned one pushes it up by the overlap.
     */
    public void updatePinned(int firstVisible, int visibleCount) {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionGridAdapter) || visibleCount == 0 || firstVisible >= adapter.getCount()) {
            clearPinned();
            return;
        }
        PinnedSectionGridAdapter sections = (PinnedSectionGridAdapter) adapter;
        int header = firstVisible;
        while (header >= 0 && !sections.isItemViewTypePinned(adapter.getItemViewType(header))) {
            header--;
        }
        if (header < 0) {
            clearPinned();
            return;
        }
        if (header != pinnedPosition || pinnedView == null) {
            View view = adapter.getView(header, header == pinnedPosition ? pinnedView : null, this);
            int width = getAvailableWidth();
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = header;
        }
        int height = pinnedView.getHeight();
        pinnedOffset = 0;
        for (int i = firstVisible + 1; i < firstVisible + visibleCount && i < adapter.getCount(); i++) {
            if (sections.isItemViewTypePinned(adapter.getItemViewType(i))) {
                View next = getChildAt(i - firstVisible);
                if (next != null) {
                    int overlap = next.getTop() - getPaddingTop() - height;
                    if (overlap < 0) pinnedOffset = overlap;
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
