/*
 * Loads the contact list, and sets or deletes a contact by id.
 */
package com.lorderel.mbapp.module.contact.presenter;

public interface ContactListPresenter {
    void getContactList();

    void setDefaultContactRequest(String id);

    void delContactRequest(String id);
}
