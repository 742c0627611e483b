/*
 * Seller-side inquiry row that is read-only except for price_info, unit_info, is_offer, status and
 * is_read. Those five have setters, so a row can show a new offer or a read without reloading the
 * list. is_offer is a String here, while status, is_read and is_complain are ints that read as 0
 * when the reply leaves them out.
 */
package com.lorderel.mbapp.entity.inquiry.cus;

/** A row of the seller's customer inquiry list (getURL_CUSINQUIRYLIST). */
public class CusInquiryListItemInfo {
    private String inquiry_id, inquiry_product_id, product_name, cas_no, purity, quantity, unit, pic_url, add_time, offer_info, price_info, unit_info, is_offer;
    private int status, is_read, is_complain;

    public String getInquiry_id() { return inquiry_id; }
    public String getInquiry_product_id() { return inquiry_product_id; }
    public String getProduct_name() { return product_name; }
    public String getCas_no() { return cas_no; }
    public String getPurity() { return purity; }
    public String getQuantity() { return quantity; }
    public String getUnit() { return unit; }
    public String getPic_url() { return pic_url; }
    public String getAdd_time() { return add_time; }
    public String getOffer_info() { return offer_info; }
    public String getPrice_info() { return price_info; }
    public void setPrice_info(String price_info) { this.price_info = price_info; }
    public String getUnit_info() { return unit_info; }
    public void setUnit_info(String unit_info) { this.unit_info = unit_info; }
    public String getIs_offer() { return is_offer; }
    public void setIs_offer(String is_offer) { this.is_offer = is_offer; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIs_read() { return is_read; }
    public void setIs_read(int is_read) { this.is_read = is_read; }
    /**
     * is_complain has no setter, so only a fresh parse of the list changes it.
     */
    public int getIs_complain() { return is_complain; }
}
