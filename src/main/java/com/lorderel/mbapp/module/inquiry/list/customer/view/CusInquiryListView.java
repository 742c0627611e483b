/*
 * What CusInquiryListPresenterImpl drives: the rows of one tab of the buyer's inquiries and
 * whether that tab has any.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

public interface CusInquiryListView extends BaseView {
    /** type 0 replaces the rows, 1 appends them. */
    void setContentData(int type, List<CusInquiryListItemInfo> items);

    void showHaveData(boolean show);
}
