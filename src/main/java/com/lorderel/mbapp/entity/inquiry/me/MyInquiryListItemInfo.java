package com.lorderel.mbapp.entity.inquiry.me;

import com.lorderel.mbapp.entity.demand.DemandListItemInfo;

/** A row of the buyer's inquiry list (getURL_MYINQUIRYLIST): a demand's row, and what an inquiry adds. */
public class MyInquiryListItemInfo extends DemandListItemInfo {
    private String inquiry_product_id;
    private int allow_inquiry;

    public String getInquiry_product_id() { return inquiry_product_id; }
    public int getAllow_inquiry() { return allow_inquiry; }
}
