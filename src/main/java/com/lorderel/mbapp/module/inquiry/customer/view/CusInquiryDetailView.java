package com.lorderel.mbapp.module.inquiry.customer.view;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface CusInquiryDetailView extends BaseView {
    void showInquiryInfo(CusInquiryDetailInfo info);

    /** The seller told the buyer that it can't supply. */
    void setCanNotSupplyView();
}
