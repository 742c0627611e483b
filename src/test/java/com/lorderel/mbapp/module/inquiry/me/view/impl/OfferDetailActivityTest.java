/*
 * Checks one offer of a buyer's inquiry end to end: the detail of inquiry 501 is opened, its first
 * offer row leads to the offer screen, and accepting there is checked on that screen, on the
 * server and back on the still-open detail.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfferDetailActivityTest extends InquiryTestBase {
    /** The offer row of my inquiry's detail: the store, its contact and price; accepting closes the deal. */
    @Test
    public void acceptingAnOffer() {
        login("buyer01", "buyer123");
        MyInquiryDetailActivity detail = open(MyInquiryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyInquiryDetailActivity.class).putExtra("inquiry_id", "501").putExtra("position", 1));
        waitFor("the offers", () -> detail.mListview.getCount() == 3);
        // Row 0 is the inquiry header, so row 1 is the first store's offer.
        click(row(detail.mListview, 1));
        OfferDetailActivity offer = follow(detail, OfferDetailActivity.class);
        // The offer loads asynchronously; a non-empty price marks it as loaded.
        waitFor("the offer", () -> text(offer, R.id.tv_price).length() > 0);
        assertEquals("南方精细化学品有限公司", text(offer, R.id.tv_name));
        assertEquals("13900000002", text(offer, R.id.tv_phone));
        assertEquals("总价：", text(offer, R.id.tv_price_title));
        assertEquals("¥1800", text(offer, R.id.tv_price));

        click(offer.mBtn0);
        // Accepting hides the accept button and switches the state text to the deal-closed label;
        // both are polled because the reply is asynchronous.
        waitFor("the acceptance", () -> offer.mBtn0.getVisibility() == View.GONE && "已成交".equals(text(offer, R.id.tv_offer_state)));
        // Acceptance is stored as inquiry status 2 and offer_status 3 on store 101's quote, plus a
        // message with sub_type "6" for user "2".
        assertEquals(2, inquiry("501").get("status").getAsInt());
        assertEquals(3, quote("501", "101").get("offer_status").getAsInt());
        assertEquals("6", lastMessage("2").get("sub_type").getAsString());
        // The detail below reloads on its own, and its header shows the deal-closed state as well.
        waitFor("the detail reloaded", () -> "已成交".equals(text(row(detail.mListview, 0), R.id.tv_state)));
    }
}
