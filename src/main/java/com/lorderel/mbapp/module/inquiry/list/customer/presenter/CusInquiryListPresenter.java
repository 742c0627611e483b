package com.lorderel.mbapp.module.inquiry.list.customer.presenter;

public interface CusInquiryListPresenter {
    /** 0 loads the first page, 1 the next one. */
    void getData(int type);
}
