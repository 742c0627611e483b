package com.lorderel.mbapp.module.demand.list.view.impl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lorderel.mbapp.module.demand.detail.view.impl.DemandDetailActivity;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class DemandListActivityTest extends InquiryTestBase {

    /** From the mine tab: the buyer's three seeded demands, newest first; the unread one has its dot; a row opens its detail. */
    @Test
    public void myDemandsByStateOpenTheirDetail() {
        login("buyer01", "buyer123");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.mine_layout));
        click(main.findViewById(R.id.mine_demand));
        DemandListActivity activity = follow(main, DemandListActivity.class);
        ListView all = tab(activity, 0, 3);
        assertEquals("丙酮", text(all.getChildAt(0), R.id.tv_name));
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.iv_point).getVisibility());
        assertEquals("乙醇", text(all.getChildAt(1), R.id.tv_name));
        assertEquals(View.VISIBLE, all.getChildAt(1).findViewById(R.id.iv_point).getVisibility());

        click(all.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("901", detail.getStringExtra("inquiry_id"));
        assertEquals(1, detail.getIntExtra("position", -1));

        click(activity.findViewById(R.id.rl_top4));
        assertEquals("苯甲酸", text(tab(activity, 4, 1).getChildAt(0), R.id.tv_name));
    }

    /** The next page of a tab swiped away before it came back: the tab keeps its rows. */
    @Test
    public void nextPageAfterItsTabIsGone() {
        login("buyer01", "buyer123");
        DemandListActivity activity = Robolectric.setupActivity(DemandListActivity.class);
        ListView all = tab(activity, 0, 3);
        // A drag at the last row asks for the next page; the swipe takes the tab's view before the reply.
        long t = SystemClock.uptimeMillis();
        all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, all.getHeight() - 10, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 10, 0));
        ((ViewPager) activity.findViewById(R.id.viewPage)).setCurrentItem(2, false);
        tab(activity, 2, 1);
        swipe(activity, 0);
        tab(activity, 0, 3);
    }
}
