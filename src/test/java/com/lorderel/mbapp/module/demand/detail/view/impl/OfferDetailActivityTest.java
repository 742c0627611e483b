package com.lorderel.mbapp.module.demand.detail.view.impl;

import static com.lorderel.mbapp.module.demand.detail.view.impl.DemandDetailActivityTest.confirm;
import static com.lorderel.mbapp.module.demand.detail.view.impl.DemandDetailActivityTest.text;
import static com.lorderel.mbapp.module.supplier.Sessions.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h900dp")
public class OfferDetailActivityTest extends ServerTestBase {

    /** An offer row of the demand opens the offer; accepting it reloads the demand; the supplier's line. */
    @Test
    public void anOfferOnADemandIsAcceptedAndCalled() {
        logIn(server, "1");
        Intent intent = new Intent().putExtra("inquiry_id", "901").putExtra("position", 1).putExtra("type", 0);
        final DemandDetailActivity demand = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
        final ListView list = demand.mListview;
        waitFor("the offers", () -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(demand).getNextStartedActivity();
        assertEquals("101", opened.getStringExtra("supplier_id"));
        assertFalse(opened.getBooleanExtra("isCanAttention", true));

        final OfferDetailActivity offer = Robolectric.buildActivity(OfferDetailActivity.class, opened).setup().get();
        waitFor("the offer", () -> offer.mBtn0.getVisibility() == View.VISIBLE);
        assertEquals("南方精细化学品有限公司", text(offer.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("单价：", text(offer.getWindow().getDecorView(), R.id.tv_price_title));

        offer.mBtn0.performClick();
        waitFor("the demand reloaded", () -> demand.info.getInquiry().getStatus() == 2);
        JsonObject quote = server.state.find("demands", "id", "901").getAsJsonArray("stores").get(0).getAsJsonObject();
        assertEquals(3, quote.get("offer_status").getAsInt());
        assertEquals(View.GONE, offer.mBtn0.getVisibility());

        offer.mBtn1.performClick();
        confirm();
        assertEquals("tel:13900000002", shadowOf(offer).getNextStartedActivity().getDataString());
    }
}
