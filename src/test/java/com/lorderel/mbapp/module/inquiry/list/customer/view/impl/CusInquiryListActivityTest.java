/*
 * Checks the seller's inquiry list screen: rows of the waiting tab, the header color after a
 * swipe, and the intent a row click starts. The tab helper finds each tab's list through its
 * fragment arguments and waits for a row count that leaves out footer views.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.inquiry.customer.view.impl.CustomerInquiryDetailActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CusInquiryListActivityTest extends InquiryTestBase {
    /** The seller's index tile: the inquiries and demands to its store, a swipe moves the tab, a row opens its detail. */
    @Test
    public void tabsFollowSwipesAndRowsOpenTheirDetail() {
        login("seller01", "seller123");
        CusInquiryListActivity list = open(CusInquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CusInquiryListActivity.class));
        View waiting = row(tab(list, 0, 4), 0);
        assertEquals("丙酮", text(waiting, R.id.tv_name));
        assertEquals("待报价", text(waiting, R.id.tv_state));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btn_offer).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.iv_point).getVisibility());
        // The third row in the waiting tab shows its offer price.
        assertEquals("报价：¥1800", text(row(tab(list, 0, 4), 2), R.id.tv_offer));

        swipe(list, 1);
        // After a swipe to page 1, header 1 takes the selected color.
        assertEquals(list.getResources().getColor(R.color.primary_material_dark), list.mTopText[1].getCurrentTextColor());
        click(row(tab(list, 1, 2), 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerInquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("inquiry_id"));
        // The detail intent carries the inquiry 502 and the tab the row came from as type, 1.
        assertEquals(1, detail.getIntExtra("type", -1));
    }
}
