package com.lorderel.mbapp.module.inquiry.offer.view;

import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;

public interface PostOfferInquiryView extends BaseView {
    void setBuyerInfo(BuyerInfo data);

    /** The seller's default contact, when there is one. */
    void setContact(ContactInfo contactInfo);
}
