package com.lorderel.mbapp.module.inquiry.list.me.presenter;

public interface MyInquiryListPresenter {
    /** 0 loads the first page, 1 the next one. */
    void getData(int type);

    /** Opens the inquiry form again for the same molecule and stores. */
    void requestReInquiry(String inquiry_product_id, String inquiry_id);
}
