package com.lorderel.mbapp.module.inquiry.offer.presenter;

import com.lorderel.mbapp.common.net.BaseResponseCallback;

public interface PostOfferInquiryPresenter {
    /** Loads the seller's contacts and shows the default one. */
    void getContact();

    void getBuyerInfo(String inquiry_id);

    /** price_type "1" total, "0" unit price; money_type "2" yuan, "1" US dollars. */
    void postOfferInquiry(String inquiry_id, String price, String remark, String price_type, String money_type,
                          String contactName, String contactPhone, String contactEmail, BaseResponseCallback<String> cb);
}
