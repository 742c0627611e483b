/*
 * Checks deleting contacts and the cap on their number, against a fake server seeded with contacts
 * 201 and 202 for the seller. One case opens the list from the offer form and checks that the form
 * drops its deleted contact. Another checks that the default tick stays on the right contact after
 * an earlier row is removed. The last raises the table to five contacts and checks that adding is
 * refused. The open helper builds the screen and waits for rows.
 */
package com.lorderel.mbapp.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.contact.view.impl.ContactListActivity;
import com.lorderel.mbapp.module.inquiry.offer.view.impl.PostOfferInquiryActivity;
import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the offer form's contact from this list: PostOfferInquiryActivityTest. */
public class ContactListActivityTest extends AccountTestBase {
    /**
     * Returns only once at least one contact has loaded, so callers can build rows from the
     * adapter straight away.
     */
    private static ContactListActivity open(Intent intent) {
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        ListView list = contacts.findViewById(R.id.listview);
        waitFor("the contacts", () -> list.getAdapter().getCount() > 0);
        return contacts;
    }

    @Test
    public void deletingTheOfferFormsContactClearsIt() {
        login("seller01", "seller123");
        // The offer form for inquiry 502 loads the seller's default contact and shows it in
        // ll_contact_info.
        PostOfferInquiryActivity offer = Robolectric.buildActivity(PostOfferInquiryActivity.class,
                new Intent().putExtra("inquiry_id", "502")).setup().get();
        View contact = offer.findViewById(R.id.ll_contact_info);
        waitFor("my default contact", () -> contact.getVisibility() == View.VISIBLE);
        click(offer, R.id.rl_edit_contact);
        // The list is built from the exact intent the form started, so it opens as the form's
        // contact picker.
        ContactListActivity contacts = open(next(offer, ContactListActivity.class));
        ListView list = contacts.findViewById(R.id.listview);
        // Row 0 is contact 201, the default, as the later server check confirms. The delete asks
        // for confirmation, and the dialog's positive button confirms it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the form without it", () -> contact.getVisibility() == View.GONE);
        assertEquals(1, list.getAdapter().getCount());
        assertNull(server.state.find("contacts", "id", "201"));
        // Once 201 is gone, the server makes 202 the default.
        assertEquals("1", server.state.find("contacts", "id", "202").get("is_default").getAsString());
    }

    @Test
    public void deletingARowAboveTheDefaultKeepsItsTick() {
        // This moves the default to 202, the second row. Deleting row 0 (201) then shifts 202 to
        // position 0, where its box must still be ticked.
        server.state.find("contacts", "id", "201").addProperty("is_default", "0");
        server.state.find("contacts", "id", "202").addProperty("is_default", "1");
        login("seller01", "seller123");
        ContactListActivity contacts = open(new Intent());
        ListView list = contacts.findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the delete", () -> list.getAdapter().getCount() == 1);
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void atMostFiveContacts() {
        for (int i = 0; i < 3; i++) {
            // deepCopy gives each added contact its own object. Ids 300, 301 and 302 bring the
            // table to 2 + 3 = 5 contacts.
            JsonObject c = server.state.find("contacts", "id", "202").deepCopy();
            c.addProperty("id", "30" + i);
            server.state.table("contacts").add(c);
        }
        login("seller01", "seller123");
        ContactListActivity contacts = open(new Intent());
        click(contacts, R.id.btn_add_contact);

        assertEquals("最多可创建5条联系人信息！", toast());
        // At the cap the button only shows the toast and starts no screen.
        assertNull(next(contacts));
    }
}
