/*
 * Drives the contact editor from the contact list of a logged-in seller who starts with two
 * contacts. Editing the first contact shows its saved phone number and saves a new name. Adding a
 * contact puts a third row in the list. Each case takes the intent the list screen started, builds
 * the editor from it, types into fields and taps post. It then checks the fake server's contacts
 * table and the adapter of the list screen, which stays open.
 */
package com.lorderel.mbapp.module.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorderel.mbapp.module.contact.view.impl.AddOrEditContactActivity;
import com.lorderel.mbapp.module.contact.view.impl.ContactListActivity;
import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddOrEditContactActivityTest extends AccountTestBase {
    @Test
    public void editingAContactShowsItsValuesAndSavesThem() {
        login("seller01", "seller123");
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.listview);
        // Contacts load asynchronously from the server, and the seeded seller has exactly two.
        waitFor("the contacts", () -> list.getAdapter().getCount() == 2);
        // The row is built with a null convertView only to reach its edit button. Clicking it
        // starts the editor for that row's contact.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_edit).performClick();
        Intent intent = next(contacts);
        AddOrEditContactActivity edit = Robolectric.buildActivity(AddOrEditContactActivity.class, intent).setup().get();
        assertEquals("13900000002", ((EditText) edit.findViewById(R.id.et_phone)).getText().toString());
        type(edit, R.id.et_name, "李总");
        click(edit, R.id.btn_post);

        // The editor finishes only after the save has gone through.
        waitFor("the edit", edit::isFinishing);
        assertEquals("李总", server.state.find("contacts", "id", "201").get("name").getAsString());
        // The new name shows in the open list without reopening it, so the list must refresh after
        // the edit.
        assertEquals("李总", ((android.widget.TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void addedContactAppearsInTheList() {
        login("seller01", "seller123");
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.listview);
        waitFor("the contacts", () -> list.getAdapter().getCount() == 2);
        click(contacts, R.id.btn_add_contact);
        AddOrEditContactActivity add = Robolectric.buildActivity(AddOrEditContactActivity.class, next(contacts)).setup().get();
        type(add, R.id.et_name, "王助理");
        type(add, R.id.et_phone, "13700000007");
        type(add, R.id.et_email, "wang@example.com");
        click(add, R.id.btn_post);

        waitFor("the new contact", () -> list.getAdapter().getCount() == 3);
        // A contact added while others exist is stored as not the default.
        assertEquals("0", server.state.find("contacts", "name", "王助理").get("is_default").getAsString());
    }
}
