package com.lorderel.mbapp.entity.inquiry.me;

/** A row of the buyer's inquiry list (getURL_MYINQUIRYLIST). */
public class MyInquiryListItemInfo {
    private String inquiry_id, inquiry_product_id, product_name, cas_no, purity, quantity, unit, pic_url, start_time;
    private int status, is_read, offer_count, allow_inquiry;

    public String getInquiry_id() { return inquiry_id; }
    public String getInquiry_product_id() { return inquiry_product_id; }
    public String getProduct_name() { return product_name; }
    public String getCas_no() { return cas_no; }
    public String getPurity() { return purity; }
    public String getQuantity() { return quantity; }
    public String getUnit() { return unit; }
    public String getPic_url() { return pic_url; }
    public String getStart_time() { return start_time; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIs_read() { return is_read; }
    public void setIs_read(int is_read) { this.is_read = is_read; }
    public int getOffer_count() { return offer_count; }
    public int getAllow_inquiry() { return allow_inquiry; }
}
