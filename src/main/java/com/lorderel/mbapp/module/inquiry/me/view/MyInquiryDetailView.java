/*
 * The inquiry detail screen that MyInquiryDetailPresenterImp fills and then marks cancelled.
 */
package com.lorderel.mbapp.module.inquiry.me.view;

import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

public interface MyInquiryDetailView extends BaseView {
    void showInquiryInfo(MyInquiryDetailInfo info);

    /** The inquiry was cancelled. */
    void setCancelView();
}
