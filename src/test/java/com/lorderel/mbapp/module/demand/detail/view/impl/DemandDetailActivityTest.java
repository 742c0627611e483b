package com.lorderel.mbapp.module.demand.detail.view.impl;

import static com.lorderel.mbapp.module.supplier.Sessions.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.module.demand.list.view.impl.DemandListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A phone tall enough for the demand's head and its offer rows at once. */
@Config(qualifiers = "h900dp")
public class DemandDetailActivityTest extends ServerTestBase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail opened from the list: head, live countdown, an offer per row; marked read; the service line. */
    @Test
    public void detailShowsTheDemandItsOffersAndCalls() {
        logIn(server, "1");
        Intent intent = new Intent().putExtra("inquiry_id", "901").putExtra("position", 1).putExtra("type", 0);
        DemandDetailActivity activity = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
        final ListView list = activity.mListview;
        waitFor("the demand and its two offers", () -> list.getAdapter().getCount() == 3 && list.getChildCount() > 1);
        View head = list.getChildAt(0);
        assertEquals("乙醇", text(head, R.id.tv_name));
        assertEquals("#D901", text(head, R.id.tv_sn));
        assertTrue(text(head, R.id.tv_expiry_time).matches("\\d+天\\d+小时\\d+分"));
        assertEquals("南方精细化学品有限公司", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("¥32/kg", text(list.getChildAt(1), R.id.tv_price));
        assertEquals("1", server.state.find("demands", "id", "901").get("is_read").getAsString());
        final long left = activity.info.getInquiry().getExpire_time();
        waitFor("the countdown's tick", () -> activity.info.getInquiry().getExpire_time() < left);

        activity.mBtn_lorderel.performClick();
        confirm();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Cancel from the list's row: the server cancels, the row shows it, the detail loses the button. */
    @Test
    public void cancelReachesTheServerAndTheListRow() {
        logIn(server, "1");
        DemandListActivity listScreen = Robolectric.setupActivity(DemandListActivity.class);
        final ListView rows = (ListView) listScreen.findViewById(R.id.viewPage).findViewById(R.id.listview);
        waitFor("my demands", () -> rows.getAdapter().getCount() == 4);
        rows.getChildAt(1).performClick();
        final DemandDetailActivity activity = Robolectric.buildActivity(DemandDetailActivity.class,
                shadowOf(listScreen).getNextStartedActivity()).setup().get();
        waitFor("the demand", () -> activity.info != null);

        activity.mBtn_inquiry.performClick();
        confirm();
        waitFor("the cancel", () -> activity.info.getInquiry().getStatus() == 3);
        assertEquals("3", server.state.find("demands", "id", "901").get("status").getAsString());
        assertEquals(View.GONE, activity.mBtn_inquiry.getVisibility());
        assertEquals("已关闭", text(rows.getChildAt(1), R.id.tv_state));
    }
}
