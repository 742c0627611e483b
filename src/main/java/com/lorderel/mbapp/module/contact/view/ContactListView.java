/*
 * Callbacks the contact list presenter drives: loaded data, a removed row by id, the chosen
 * default or its failure, and the empty state.
 */
package com.lorderel.mbapp.module.contact.view;

import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

public interface ContactListView extends BaseView {
    void setContactData(List<ContactInfo> datas);

    void refreshDelView(String id);

    void setDefault(String id);

    void setDefaultFail();

    /** true shows the list, false the no-data view. */
    void setNoDataView(boolean isOnNoData);
}
