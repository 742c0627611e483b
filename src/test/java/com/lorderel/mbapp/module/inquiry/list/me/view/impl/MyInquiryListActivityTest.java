/*
 * Checks the buyer's inquiry list: row content and the unread dot in tab 0, the selected header
 * after a swipe, and the detail intent of a row in tab 2. It also checks that destroying the
 * screen takes its list adapters off the default EventBus.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.inquiry.me.view.impl.MyInquiryDetailActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

public class MyInquiryListActivityTest extends InquiryTestBase {
    /** From the index tile: all inquiries, the unread dot, a swipe moves the tab, a row opens its detail. */
    @Test
    public void tabsFollowSwipesAndRowsOpenTheirDetail() {
        login("buyer01", "buyer123");
        MyInquiryListActivity list = open(MyInquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInquiryListActivity.class));
        View offered = row(tab(list, 0, 2), 1);
        assertEquals("乙醇", text(offered, R.id.tv_name));
        assertEquals("1家报价", text(offered, R.id.tv_intention));
        assertEquals(View.VISIBLE, offered.findViewById(R.id.iv_point).getVisibility());
        // Only the offered row shows the unread dot, and row 0 hides it.
        assertEquals(View.GONE, row(tab(list, 0, 2), 0).findViewById(R.id.iv_point).getVisibility());

        swipe(list, 2);
        assertEquals(list.getResources().getColor(R.color.primary_material_dark), list.mTopText[2].getCurrentTextColor());
        // Tab 2 lists exactly one inquiry, 501.
        ListView offers = tab(list, 2, 1);

        click(row(offers, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MyInquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("inquiry_id"));
        // type carries the tab the row came from, here 2.
        assertEquals(2, detail.getIntExtra("type", -1));
    }

    /** Closing the screen takes its lists' adapters off the event bus. */
    @Test
    public void closingTheScreenReleasesItsLists() {
        login("buyer01", "buyer123");
        // A controller is kept instead of using open, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MyInquiryListActivity> screen = Robolectric.buildActivity(MyInquiryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInquiryListActivity.class)).setup();
        // The wrapped adapter, not its header wrapper, is the object checked against the bus.
        ListAdapter rows = ((HeaderViewListAdapter) tab(screen.get(), 0, 2).getAdapter()).getWrappedAdapter();
        screen.pause().stop().destroy();
        // After destroy the adapter must be unregistered, because one still registered would keep
        // receiving events once its screen is gone.
        assertFalse(EventBus.getDefault().isRegistered(rows));
    }
}
