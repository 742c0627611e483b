/*
 * Checks the seller's side of quoting: a waiting row's offer button in the customer-inquiry list
 * opens the offer form. The form shows the buyer's inquiry and the seller's default contact, and a
 * contact can be changed by picking one on the contact list. After posting, the quote is checked
 * on the server, on the buyer's message and on the list rows. The second test moves inquiry 501 to
 * the top first, to check that only the quoted inquiry's rows change.
 */
package com.lorderel.mbapp.module.inquiry.offer.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorderel.mbapp.module.contact.view.impl.ContactListActivity;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PostOfferInquiryActivityTest extends InquiryTestBase {
    /** A waiting row's offer button: the buyer's inquiry, my default contact, another chosen from my contacts; a unit price reaches the buyer and the row. */
    @Test
    public void sendingAnOffer() {
        login("seller01", "seller123");
        CusInquiryListActivity list = open(CusInquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CusInquiryListActivity.class));
        // Row 0 of tab(list, 0, 4) is a waiting row, the only kind that carries btn_offer.
        click(row(tab(list, 0, 4), 0).findViewById(R.id.btn_offer));
        PostOfferInquiryActivity offer = follow(list, PostOfferInquiryActivity.class);
        // Both the default contact and the inquiry's product name arrive asynchronously, so the
        // test waits for both before reading the company.
        waitFor("the buyer and my contact", () -> "李销售".equals(offer.mTvContact.getText().toString()) && "丙酮".equals(text(offer, R.id.tv_name)));
        assertEquals("华东化工贸易有限公司", text(offer, R.id.tv_companyname));

        click(offer.findViewById(R.id.rl_edit_contact));
        ContactListActivity contacts = follow(offer, ContactListActivity.class);
        ListView rows = (ListView) contacts.findViewById(R.id.listview);
        waitFor("my contacts", () -> rows.getCount() == 2);
        // Picking row 1 on the contact list finishes that list and returns the second contact to
        // the offer form.
        click(row(rows, 1).findViewById(R.id.fl_contact));
        waitFor("the contact chosen", () -> "赵经理".equals(offer.mTvContact.getText().toString()));

        offer.mEtPrice.setText("120");
        // Checking rb_3 shows the unit field; the posted quote is later stored with price_type
        // "0".
        offer.mRG1.check(R.id.rb_3);
        assertEquals(View.VISIBLE, offer.mEtPriceUnit.getVisibility());
        click(offer.mBtnPost);
        waitFor("the offer", offer::isFinishing);
        // The quote of store 101 on inquiry 502 becomes offer_status 2 with the chosen contact,
        // and the buyer (user "1") gets a message with sub_type "1".
        assertEquals(2, quote("502", "101").get("offer_status").getAsInt());
        assertEquals("0", quote("502", "101").get("price_type").getAsString());
        assertEquals("赵经理", quote("502", "101").get("contact").getAsString());
        assertEquals("1", lastMessage("1").get("sub_type").getAsString());
        // The list row is read again after posting, so its text shows that the list refreshed; the
        // price carries the unit "/L".
        assertEquals("报价：¥120/L", text(row(tab(list, 0, 4), 0), R.id.tv_offer));
        // Finishing the form also starts the customer-inquiry list again.
        assertEquals(CusInquiryListActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
    }

    /** An offer from the waiting tab's second row (902), with 501 now the newest: the all tab's second row (502) still waits. */
    @Test
    public void anOfferChangesOnlyItsInquirysRows() {
        // Giving 501 a later start_time makes it the newest inquiry, which shifts the row order;
        // per the description above, the second waiting row is then 902.
        inquiry("501").addProperty("start_time", "1735900000");
        login("seller01", "seller123");
        CusInquiryListActivity list = open(CusInquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CusInquiryListActivity.class));
        // The first tab is visited before swiping, so its rows are loaded and can be compared
        // after the offer.
        tab(list, 0, 4);
        swipe(list, 1);
        click(row(tab(list, 1, 2), 1).findViewById(R.id.btn_offer));
        PostOfferInquiryActivity offer = follow(list, PostOfferInquiryActivity.class);
        waitFor("my contact", () -> "李销售".equals(offer.mTvContact.getText().toString()));
        offer.mEtPrice.setText("90");
        click(offer.mBtnPost);
        waitFor("the offer", offer::isFinishing);
        // With no unit chosen, the quoted row shows the price alone, without a unit suffix.
        assertEquals("报价：¥90", text(row(tab(list, 1, 2), 1), R.id.tv_offer));
        // Reading the other tab's second row checks that the update touched only rows of the
        // quoted inquiry.
        assertEquals("待报价", text(row(tab(list, 0, 4), 1), R.id.tv_state));
    }
}
