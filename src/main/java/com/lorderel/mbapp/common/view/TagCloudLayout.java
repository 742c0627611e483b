/*
 * Turns every adapter row into a child view and places the children in rows that wrap at the
 * available width. fill rebuilds all children from the adapter, and runs again on every change the
 * adapter reports. onMeasure measures the children and then calls place without laying them out to
 * get the height; onLayout calls place again with the real width to position them. Tags in a row
 * and the rows themselves are kept apart by an 8 dp gap.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** Tags from an adapter, laid out left to right and wrapped onto new lines; a tap reports the tag's position. */
public class TagCloudLayout extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    /**
     * 8 dp in pixels, used both between tags in a row and between rows.
     */
    private final int gap;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change or invalidation rebuilds every tag view from scratch.
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must not be null: it is registered and filled at once.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * getView gets no view to recycle, so each refill inflates new tags; each click listener keeps
     * its own position because position is final per loop pass.
     */
    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width is treated as unlimited, which puts every tag on one line; the
        // width then reports as 0, resolved against the spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        // Each tag is measured to be at most as wide as the row, with a free height.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = place(width, false);
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE ? 0 : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out with the width given now, which may differ from the one used while measuring.
        place(r - l, true);
    }

    /** Puts the tags in rows within width (laying them out if asked) and returns the height used. */
    private int place(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A tag wraps only when it is not first in its row, so a tag wider than the row sits
            // alone instead of leaving an empty row. With a right edge of 300, x at 250 and a
            // width of 80, it moves to the next row.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        // The bottom of the last row plus the bottom padding; with no tags, the top padding plus
        // the bottom padding.
        return y + rowHeight + getPaddingBottom();
    }
}
