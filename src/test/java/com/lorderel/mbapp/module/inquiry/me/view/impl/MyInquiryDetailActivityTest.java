/*
 * Drives my-inquiry detail screens as a logged-in buyer and checks the screens and the server's
 * records after each step. The first test opens inquiry 501 directly by intent extras, reads the
 * offer list and runs the customer-service call flow twice, before and after the call permission
 * is granted. The second test reaches inquiry 502 by clicking a list row, so the list and the
 * detail stay alive together. It then checks that a cancel made in the detail is shown by the list
 * row, and that both "inquire again" buttons start the inquiry form for the same inquiry.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyInquiryDetailActivityTest extends InquiryTestBase {
    /** The countdown and a row per store; opening it marks it read; customer service is a call away, once calls are allowed. */
    @Test
    public void showsTheOffersAndCountsDown() {
        login("buyer01", "buyer123");
        MyInquiryDetailActivity detail = open(MyInquiryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyInquiryDetailActivity.class).putExtra("inquiry_id", "501").putExtra("position", 1));
        // The offers load asynchronously, so the test polls until three rows exist: a header row
        // at position 0 and one row per store after it.
        waitFor("the offers", () -> detail.mListview.getCount() == 3);
        View head = row(detail.mListview, 0);
        // The header's countdown must read as whole days, hours and minutes, so only its format is
        // checked, never the changing numbers.
        assertTrue(text(head, R.id.tv_expiry_time).matches("\\d+天\\d+小时\\d+分"));
        assertEquals("已报价", text(head, R.id.tv_state));
        assertEquals("¥1800", text(row(detail.mListview, 1), R.id.tv_price));
        // The second store has not quoted, so its row shows the no-offer text in place of a price.
        assertEquals("暂无报价", text(row(detail.mListview, 2), R.id.tv_price));
        // Only opening the detail changed nothing else, so is_read becoming 1 on the server shows
        // that the screen marks the inquiry read.
        assertEquals(1, inquiry("501").get("is_read").getAsInt());

        // First attempt, before CALL_PHONE is granted: after the confirm dialog the activity must
        // ask for the permission and must not start a call.
        click(detail.mBtn_lorderel);
        confirm();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        // Once the permission is granted, the same click and confirm must start a call whose data
        // is the customer-service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.mBtn_lorderel);
        confirm();
        assertEquals("tel:400-0000-000", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    /** Cancel, opened from the list's row: the row shows it closed; then "inquire again" (the row's and the detail's) opens the form for the same stores. */
    @Test
    public void cancelThenInquireAgain() {
        login("buyer01", "buyer123");
        MyInquiryListActivity list = open(MyInquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInquiryListActivity.class));
        // Clicking row 0 of the list returned by tab(list, 0, 2) starts the detail, and follow
        // builds that started activity so the detail and the list are both live.
        click(row(tab(list, 0, 2), 0));
        MyInquiryDetailActivity detail = follow(list, MyInquiryDetailActivity.class);
        // The button's label arrives with the detail's data; waiting for the cancel label also
        // proves the inquiry was still open.
        waitFor("the cancel button", () -> "取消询盘".equals(detail.mBtn_inquiry.getText().toString()));
        click(detail.mBtn_inquiry);
        confirm();
        // After the confirmed cancel, the same button changes to the "inquire again" label, so the
        // later click on it takes the other branch.
        waitFor("the cancel", () -> "再次询盘".equals(detail.mBtn_inquiry.getText().toString()));
        // The cancel stores status 3 on inquiry 502 and records a message with sub_type "8" for
        // user "2".
        assertEquals(3, inquiry("502").get("status").getAsInt());
        assertEquals("8", lastMessage("2").get("sub_type").getAsString());
        // The row is fetched again from the list after the cancel, so the closed state proves that
        // the list refreshed itself from the detail's change.
        View closed = row(tab(list, 0, 2), 0);
        assertEquals("已关闭", text(closed, R.id.tv_state));
        click(closed.findViewById(R.id.btn_inquiry));
        // peekNextStartedActivity leaves the intent queued, so the poll does not use up the intent
        // that the next line reads.
        waitFor("the list's inquire again", () -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("502", shadowOf(list).getNextStartedActivity().getStringExtra("inquiry_id"));

        // With the label now "inquire again", the detail's button starts the form with the
        // inquiry's CAS number, its id and the stores it was sent to, in order.
        click(detail.mBtn_inquiry);
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(PostInquiryActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("67-64-1", again.getStringExtra("cas"));
        assertEquals("502", again.getStringExtra("inquiry_id"));
        assertEquals("[101, 103]", again.getStringArrayListExtra("stores").toString());
    }
}
