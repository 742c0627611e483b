package com.lorderel.mbapp.module.inquiry.post.bean;

/** The values of the buyer's last inquiry, which prefill the form (getURL_LASTINQUIRY). */
public class LastInquiryInfo {
    private String quantity, unit, purity, remark;

    public String getQuantity() { return quantity; }
    public String getUnit() { return unit; }
    public String getPurity() { return purity; }
    public String getRemark() { return remark; }
}
