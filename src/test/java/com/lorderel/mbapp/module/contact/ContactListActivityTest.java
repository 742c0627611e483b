package com.lorderel.mbapp.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.Event.contact.RemoveDataEvent;
import com.lorderel.mbapp.module.contact.view.impl.ContactListActivity;
import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

public class ContactListActivityTest extends AccountTestBase {
    /** Stands for the offer form, which fills or clears its contact from these events. */
    public static class OfferForm {
        String[] filled;
        String[] removed;

        public void onEvent(InflateDataEvent e) {
            filled = e.args;
        }

        public void onEvent(RemoveDataEvent e) {
            removed = e.args;
        }
    }

    private ContactListActivity open() {
        login("seller01", "seller123");
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.listview);
        waitFor("the contacts", () -> list.getAdapter().getCount() > 0);
        return contacts;
    }

    private static View row(ContactListActivity contacts, int position) {
        ListView list = contacts.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void choosingTheDefaultFillsTheOfferFormAndDeletingClearsIt() {
        OfferForm form = new OfferForm();
        EventBus.getDefault().register(form);
        ContactListActivity contacts = open();
        row(contacts, 1).findViewById(R.id.checkbox).performClick();
        waitFor("the default", () -> form.filled != null);
        assertEquals("赵经理", form.filled[0]);
        assertEquals("1", server.state.find("contacts", "id", "202").get("is_default").getAsString());

        row(contacts, 1).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> form.removed != null);
        assertEquals("zhao@example.com", form.removed[2]);
        assertNull(server.state.find("contacts", "id", "202"));
        assertEquals("1", server.state.find("contacts", "id", "201").get("is_default").getAsString());
    }

    @Test
    public void atMostFiveContacts() {
        for (int i = 0; i < 3; i++) {
            JsonObject c = server.state.find("contacts", "id", "202").deepCopy();
            c.addProperty("id", "30" + i);
            server.state.table("contacts").add(c);
        }
        ContactListActivity contacts = open();
        click(contacts, R.id.btn_add_contact);

        assertEquals("最多可创建5条联系人信息！", toast());
        assertNull(next(contacts));
    }
}
