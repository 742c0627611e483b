/*
 * Checks that the auto-scrolling pager advances one page per interval, wraps from its last page
 * back to the first, and stops turning once auto-scroll is stopped. Time is driven with
 * Robolectric's main looper, so each page change the test sees comes from delayed messages that
 * the pager posts on that looper.
 */
package com.lorderel.mbapp.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AutoScrollViewPagerTest extends ServerTestBase {

    @Test
    public void turnsToTheNextPageEachIntervalAndBackToTheFirst() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(activity);
                page.setText("page " + position);
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        pager.startAutoScroll();
        // The interval is set after startAutoScroll. The later 4900 ms check still expects page 0,
        // so the 5000 ms interval must govern the first turn too.
        pager.setInterval(5000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, pager.getCurrentItem());
        // 4900 + 200 = 5100 ms passes the first turn at 5000 ms but not the second at 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, pager.getCurrentItem());
        // 5100 + 10000 = 15100 ms covers the turns at 10000 and 15000 ms, page 1 → 2 → 0. With a
        // count of 3, the step after the last page returns to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(0, pager.getCurrentItem());
        pager.stopAutoScroll();
        // Another 10000 ms would hold two more turns if scrolling went on, so an index still at 0
        // shows that the pending turns were dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(0, pager.getCurrentItem());
    }
}
