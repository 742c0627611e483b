/*
 * Shows the items of an ArrayWheelAdapter as a vertical wheel, with the current item drawn between
 * two lines at the center. Drags from the gesture detector reach turn, which adds them to a pixel
 * offset and turns each half item passed into a step of the current item through setCurrentItem,
 * the one place that notifies the listeners. When the finger lifts the offset snaps back to zero,
 * and onDraw draws the current item and its neighbours moved by the offset. The current item is
 * kept within the adapter's range whenever an adapter with items is set.
 */
package com.lorderel.mbapp.common.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorderel.mbapp.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current one in the middle between two lines, dragging up or
 * down turns to the next or previous item, and each change is told to the changing listeners.
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * The drag shift in pixels, kept within half an item each way.
     */
    private float offset;
    /**
     * 36 dp per row, the unit of both drawing and turning.
     */
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final GestureDetector gestures;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = Math.round(36 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector go on to report scrolls.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the previous position minus the current one, so moving the finger down
                // gives a positive offset, which turns to earlier items.
                turn(-dy);
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets the offset but not currentItem, which may lie past the end of the new adapter
        // until it is set again.
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The height depends on this count, so the view is measured again.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items, the call is ignored and the current item stays as it is.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the item range; for example, 12 with 10 items becomes 9.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        // Listeners hear only real changes, while a redraw still happens in every case.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Moves the items by dy pixels, changing the current item at each half item passed. */
    private void turn(float dy) {
        offset += dy;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // For example, with an item height of 36 and an offset of 50, the offset passes 18,
        // becomes 14 and the wheel moves up one item; the loops stop at the first and last items.
        while (offset > itemHeight / 2f && currentItem > 0) {
            offset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (offset < -itemHeight / 2f && currentItem < count - 1) {
            offset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        // At either end the offset is held within half an item, so the items can't be dragged
        // further away.
        offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling drops the part of an item that was dragged, leaving the
            // current item centered.
            offset = 0;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the row height times the visible count, for example 5 times 36 dp,
        // unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.wheel_text));
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        // Draws one item more than half the visible count on each side, so rows partly shown at
        // the edges still appear while the offset shifts them.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            float middle = center + (i - currentItem) * itemHeight + offset;
            paint.setColor(getResources().getColor(i == currentItem ? R.color.wheel_text_current : R.color.wheel_text));
            // Adding minus half of descent plus ascent to middle centers the text vertically on
            // its row.
            canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f,
                    middle - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
