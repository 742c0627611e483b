/*
 * The list screen of the user's own inquiries, filled page by page by MyInquiryListPresenterImpl.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view;

import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

public interface MyInquiryListView extends BaseView {
    /** type 0 replaces the rows, 1 appends them. */
    void setContentData(int type, List<MyInquiryListItemInfo> items);

    /**
     * MyInquiryListPresenterImpl calls it for a first page only, with false when that page is
     * empty.
     */
    void showHaveData(boolean show);
}
