/*
 * Follows an offer row from demand 901's detail into the offer screen and accepts the offer.
 * Afterwards the accept button hides, the demand screen behind reloads to status 2, and the server
 * stores the offer's new status. The test then checks that the call button dials the supplier's
 * number after a confirm.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The screen is tall enough that the demand's header and both offer rows lay out together.
 */
@Config(qualifiers = "h900dp")
public class OfferDetailActivityTest extends InquiryTestBase {

    /** An offer row of the demand opens the offer; accepting it reloads the demand; the supplier's line. */
    @Test
    public void anOfferOnADemandIsAcceptedAndCalled() {
        login("buyer01", "buyer123");
        DemandDetailActivity demand = open(DemandDetailActivity.class, DemandDetailActivityTest.demand901());
        ListView list = demand.mListview;
        waitFor("the offers", () -> list.getChildCount() == 3);
        click(list.getChildAt(1));
        OfferDetailActivity offer = follow(demand, OfferDetailActivity.class);
        assertEquals("101", offer.supplier_id);
        // The lookup defaults to true, so false shows that the demand screen set the extra to
        // false.
        assertFalse(offer.getIntent().getBooleanExtra("isCanAttention", true));
        // The accept button becomes visible only once the offer has loaded.
        waitFor("the offer", () -> offer.mBtn0.getVisibility() == View.VISIBLE);
        assertEquals("南方精细化学品有限公司", text(offer, R.id.tv_name));
        assertEquals("单价：", text(offer, R.id.tv_price_title));

        click(offer.mBtn0);
        waitFor("the offer and the demand reloaded", () -> offer.mBtn0.getVisibility() == View.GONE
                && demand.info.getInquiry().getStatus() == 2);
        JsonObject quote = server.state.find("demands", "id", "901").getAsJsonArray("stores").get(0).getAsJsonObject();
        // The first store's offer_status on the server becomes 3 after the accept.
        assertEquals(3, quote.get("offer_status").getAsInt());

        click(offer.mBtn1);
        confirm();
        assertEquals("tel:13900000002", shadowOf(offer).getNextStartedActivity().getDataString());
    }
}
