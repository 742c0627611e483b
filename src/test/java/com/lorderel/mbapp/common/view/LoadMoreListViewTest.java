/*
 * Checks that the load-more list calls its listener only when a drag reaches the last row. It must
 * call just once while a load is outstanding and again only after onLoadMoreComplete. Forty rows
 * are more than fit on screen. The drag helper sends real down, move and up events and idles the
 * main looper between them, so scrolling and the resulting callbacks run inside the test.
 */
package com.lorderel.mbapp.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.lorderel.mbapp.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreListViewTest extends ServerTestBase {
    /**
     * Counts onLoadMore calls. JUnit makes a new instance per test method, so the count starts at
     * 0.
     */
    private int loads;

    @Test
    public void scrollingToTheLastRowLoadsMoreOnceUntilComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LoadMoreListView list = new LoadMoreListView(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        // Idling lays the list out, so it has the width and height that drag reads.
        shadowOf(Looper.getMainLooper()).idle();

        drag(list);
        assertEquals("first rows only", 0, loads);
        // Drags until the last visible position is 39, the final row. The cap of 30 drags ends the
        // loop if that never happens, so the next assertion fails instead of the test hanging.
        for (int i = 0; i < 30 && list.getLastVisiblePosition() < 39; i++) {
            drag(list);
        }
        assertEquals(1, loads);
        drag(list);
        assertEquals("still loading", 1, loads);
        list.onLoadMoreComplete();
        drag(list);
        assertEquals(2, loads);
    }

    /** A finger drawn up the list, as a user scrolls down. */
    public static void drag(LoadMoreListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger starts 10 px above the bottom edge. Ten moves of height / 20 each carry it up
        // half the list's height.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= list.getHeight() / 20f;
            // Event times step by 100 ms from the down time, and idling after each move lets the
            // list process the scroll before the next one.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
