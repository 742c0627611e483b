/*
 * Saves a contact as new, or updates contact id at list row index.
 */
package com.lorderel.mbapp.module.contact.presenter;

public interface AddOrEidtContactPresenter {
    /** args: name, phone, email. */
    void addContact(String[] args);

    void EditContact(String id, int index, String[] args);
}
