/*
 * Covers the buyer's demand detail screen against the fake server's demands table. It checks the
 * header, the expiry countdown, one row per offer, the read mark sent to the server and the
 * service-line call. It also cancels a demand reached from the list screen and checks that the
 * server, the list row and the other tabs agree. Screens are opened directly with demand901's
 * extras or by following what a clicked list row started. Waits poll until the asynchronous loads
 * land.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.demand.list.view.impl.DemandListActivity;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A phone tall enough for the demand's head and its offer rows at once. */
@Config(qualifiers = "h900dp")
public class DemandDetailActivityTest extends InquiryTestBase {

    /**
     * These extras match what the list sends when row 1 of tab 0, demand 901, is opened.
     */
    static Intent demand901() {
        return new Intent().putExtra("inquiry_id", "901").putExtra("position", 1).putExtra("type", 0);
    }

    /** The detail: head, live countdown, an offer per row; marked read; the service line. */
    @Test
    public void detailShowsTheDemandItsOffersAndCalls() {
        login("buyer01", "buyer123");
        DemandDetailActivity activity = open(DemandDetailActivity.class, demand901());
        ListView list = activity.mListview;
        // Once loaded there are three children: the header and two offer rows. The h900dp height
        // keeps all three laid out at once.
        waitFor("the demand and its two offers", () -> list.getChildCount() == 3);
        View head = list.getChildAt(0);
        assertEquals("乙醇", text(head, R.id.tv_name));
        assertEquals("#D901", text(head, R.id.tv_sn));
        // The remaining time shows as days, hours and minutes.
        assertTrue(text(head, R.id.tv_expiry_time).matches("\\d+天\\d+小时\\d+分"));
        assertEquals("南方精细化学品有限公司", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("¥32/kg", text(list.getChildAt(1), R.id.tv_price));
        assertEquals("1", server.state.find("demands", "id", "901").get("is_read").getAsString());
        // expire_time holds the remaining time, and the wait passes once the countdown has lowered
        // it.
        long left = activity.info.getInquiry().getExpire_time();
        waitFor("the countdown's tick", () -> activity.info.getInquiry().getExpire_time() < left);

        // Granting CALL_PHONE lets the button start the call intent instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity.mBtn_lorderel);
        // The call button shows a confirm dialog first, and the call starts only after it.
        confirm();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Cancel from the list's row: the row is read; the server cancels, the row shows it, the detail loses the button. */
    @Test
    public void cancelReachesTheServerAndTheListRow() {
        login("buyer01", "buyer123");
        DemandListActivity listScreen = Robolectric.setupActivity(DemandListActivity.class);
        ListView rows = tab(listScreen, 0, 3);
        // Row 1 of the three in the all tab is demand 901.
        click(rows.getChildAt(1));
        DemandDetailActivity activity = follow(listScreen, DemandDetailActivity.class);
        waitFor("the demand", () -> activity.info != null);

        click(activity.mBtn_inquiry);
        confirm();
        // Status 3 is the state a cancel leaves; the server copy and the list row both have to
        // reflect it.
        waitFor("the cancel", () -> activity.info.getInquiry().getStatus() == 3);
        assertEquals("3", server.state.find("demands", "id", "901").get("status").getAsString());
        assertEquals(View.GONE, activity.mBtn_inquiry.getVisibility());
        assertEquals("已关闭", text(rows.getChildAt(1), R.id.tv_state));
        // The unread dot is gone because opening the detail marked the demand read.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_point).getVisibility());
    }

    /** Cancelling the offered demand from its tab: the waiting tab keeps its own demand. */
    @Test
    public void cancelLeavesTheOtherTabsRows() {
        login("buyer01", "buyer123");
        DemandListActivity activity = Robolectric.setupActivity(DemandListActivity.class);
        // Tabs 0, 1 and 2 are visited in turn (3, 1 and 1 rows) so each has loaded before tab 2's
        // only demand is cancelled.
        tab(activity, 0, 3);
        swipe(activity, 1);
        tab(activity, 1, 1);
        swipe(activity, 2);
        click(row(tab(activity, 2, 1), 0));
        DemandDetailActivity detail = follow(activity, DemandDetailActivity.class);
        waitFor("the demand", () -> detail.info != null);
        click(detail.mBtn_inquiry);
        confirm();
        waitFor("the cancel", () -> detail.info.getInquiry().getStatus() == 3);
        // After the cancel, tab 1 still holds demand 902.
        assertEquals("902", ((DemandListItemInfo) tab(activity, 1, 1).getAdapter().getItem(0)).getInquiry_id());
    }
}
