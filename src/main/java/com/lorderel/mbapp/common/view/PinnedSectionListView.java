/*
 * Draws a copy of the current section's header row on top of the list after the rows are drawn, so
 * that it looks pinned to the top. On each draw it walks back from the first visible row to the
 * nearest header, builds and measures that header's view only when the position has changed, and
 * then slides it up when the next header comes close. The cached view and its position are shared
 * between draws, and a data change or a new adapter clears the position so that the next draw
 * rebuilds it.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter marks some row types as section headers: the header of the section
 * at the top stays drawn at the top while its rows scroll under it, pushed up by the next header.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Receives the value of getItemViewType, not a position, so every row of a pinned type
         * counts as a header.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The header view, reused across draws and passed back to getView as the view to recycle.
     */
    private View pinned;
    /**
     * The adapter position pinned was built for; -1 forces a rebuild on the next draw.
     */
    private int pinnedPosition = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // After a change that position may hold a different row, so the cached header is no
            // longer trusted.
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() != null) {
            // Unregisters from the old adapter first, so its later changes stop resetting this
            // list.
            getAdapter().unregisterDataSetObserver(observer);
        }
        pinnedPosition = -1;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first, so the pinned header paints over them.
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !isHeader(adapter, section)) {
            section--;
        }
        // Nothing is pinned when no header lies at or above the first visible row, or when that
        // header is itself first and not yet scrolled under the top padding, because the real row
        // already shows.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        if (section != pinnedPosition) {
            // Measured to the content width with a free height, then laid out at the origin,
            // because it is drawn by hand and never added as a child.
            pinned = adapter.getView(section, pinned, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            pinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, width, pinned.getMeasuredHeight());
            pinnedPosition = section;
        }
        int offset = 0;
        // Finds the next visible header; when its top is within the pinned height, the offset goes
        // negative. For example, with a pinned height of 40 and the next header's top at 25, the
        // offset is -15.
        for (int i = 1; i < getChildCount(); i++) {
            if (first + i < adapter.getCount() && isHeader(adapter, first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                offset = Math.min(0, top - pinned.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinned.draw(canvas);
        canvas.restore();
    }

    private static boolean isHeader(PinnedSectionListAdapter adapter, int position) {
        return adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }
}
