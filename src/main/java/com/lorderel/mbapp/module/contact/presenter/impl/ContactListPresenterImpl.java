/*
 * Keeps the last loaded contacts in list so that later set-default and delete replies can find a
 * contact by id and post its name, phone and email. getContactList must have run first. If it has
 * not, or the id is missing from the list, the view is still updated but no event is posted.
 */
package com.lorderel.mbapp.module.contact.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.Event.contact.RemoveDataEvent;
import com.lorderel.mbapp.module.contact.presenter.ContactListPresenter;
import com.lorderel.mbapp.module.contact.view.ContactListView;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The user's contacts for offers. When the server confirms, choosing the default posts
 * InflateDataEvent and deleting posts RemoveDataEvent (name, phone, email), which fill or clear
 * the offer form.
 */
public class ContactListPresenterImpl implements ContactListPresenter {
    private final ContactListView view;
    /**
     * Replaced whole on each load and shrunk on each confirmed delete; it starts empty, so lookups
     * made before any load find nothing.
     */
    private List<ContactInfo> list = new ArrayList<>();

    public ContactListPresenterImpl(ContactListView view) {
        this.view = view;
    }

    @Override
    public void getContactList() {
        AccountPost.post(view.getContext(), MbAppConfig.getURL_CONTACTLIST(), reply -> {
            List<ContactInfo> data = new Gson().fromJson(reply.getRetval(), new TypeToken<List<ContactInfo>>() {
            }.getType());
            // A reply that parses to null becomes an empty list, so the view and later lookups
            // never get null.
            list = data == null ? new ArrayList<>() : data;
            view.setContactData(list);
        }, msg -> view.showErrorToast("加载失败", msg, false));
    }

    /**
     * Linear search by id that returns the first match, or null when absent.
     */
    private ContactInfo find(String id) {
        for (ContactInfo c : list) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String[] args(ContactInfo c) {
        return new String[]{c.getName(), c.getMobile(), c.getEmail()};
    }

    @Override
    public void setDefaultContactRequest(String id) {
        AccountPost.post(view.getContext(), MbAppConfig.getURL_CONTACTDEFAULT(), reply -> {
            // The view is marked before the lookup, so it changes even when the contact is not in
            // list.
            view.setDefault(id);
            ContactInfo c = find(id);
            if (c != null) {
                EventBus.getDefault().post(new InflateDataEvent(args(c)));
            }
        }, msg -> {
            view.showErrorToast("设置失败", msg, false);
            // Lets the view undo the choice it showed while waiting, so the default shown matches
            // the server's.
            view.setDefaultFail();
        }, "id", id);
    }

    @Override
    public void delContactRequest(String id) {
        AccountPost.post(view.getContext(), MbAppConfig.getURL_CONTACTDEL(), reply -> {
            // Looked up before removal, so the deleted contact's fields are still there for
            // RemoveDataEvent.
            ContactInfo c = find(id);
            view.refreshDelView(id);
            // When c is null, remove finds nothing and list stays unchanged.
            list.remove(c);
            if (c != null) {
                EventBus.getDefault().post(new RemoveDataEvent(args(c)));
            }
            // Checked after removal, so deleting the last contact switches to the no-data view.
            if (list.isEmpty()) {
                view.setNoDataView(false);
            }
        }, msg -> view.showErrorToast("删除失败", msg, false), "id", id);
    }
}
