package com.lorderel.mbapp.module.inquiry.offer.bean;

/** The inquiry and its buyer as the offer form shows them (getURL_BUYERINFO). */
public class BuyerInfo {
    private String is_china, pic_url, product_name, cas_no, purity, quantity, unit, remark, company;

    /** "0" for a buyer abroad (offers in US dollars), "1" otherwise. */
    public String getIs_china() { return is_china; }
    public String getPic_url() { return pic_url; }
    public String getProduct_name() { return product_name; }
    public String getCas_no() { return cas_no; }
    public String getPurity() { return purity; }
    public String getQuantity() { return quantity; }
    public String getUnit() { return unit; }
    public String getRemark() { return remark; }
    public String getCompany() { return company; }
}
