package com.lorderel.mbapp.entity.inquiry.me;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One of the buyer's inquiries with a row per store asked (getURL_MYINQUIRYDETAIL). */
public class MyInquiryDetailInfo {
    private InquiryEntity inquiry;
    private List<OffersEntity> offers = new ArrayList<>();

    public InquiryEntity getInquiry() {
        return inquiry;
    }

    public List<OffersEntity> getOffers() {
        return offers;
    }

    public static class InquiryEntity implements Serializable {
        private String inquiry_id, mol_id, product_name, pic_url, cas_no, purity, quantity, unit, remark, inquiry_sn, start_time;
        private int offer_count, status, allow_inquiry, intention;
        /** Seconds left before the inquiry expires. */
        private long expire_time;
        private ArrayList<String> stores;

        public String getInquiry_id() { return inquiry_id; }
        public String getMol_id() { return mol_id; }
        public String getProduct_name() { return product_name; }
        public String getPic_url() { return pic_url; }
        public String getCas_no() { return cas_no; }
        public String getPurity() { return purity; }
        public String getQuantity() { return quantity; }
        public String getUnit() { return unit; }
        public String getRemark() { return remark; }
        public String getInquiry_sn() { return inquiry_sn; }
        public String getStart_time() { return start_time; }
        public int getOffer_count() { return offer_count; }
        public int getStatus() { return status; }
        public int getAllow_inquiry() { return allow_inquiry; }
        public int getIntention() { return intention; }
        public long getExpire_time() { return expire_time; }
        /** The ids of the stores asked. */
        public ArrayList<String> getStores() { return stores; }

        /** The countdown's tick. */
        public void subtract1s() {
            if (expire_time > 0) expire_time--;
        }
    }

    public static class OffersEntity implements Serializable {
        private int have_intention, offer_status, vip_level;
        private String supplier_id, add_time, supplier_name, price, remark;

        public int getHave_intention() { return have_intention; }
        public int getOffer_status() { return offer_status; }
        public int getVip_level() { return vip_level; }
        /** The store's id. */
        public String getSupplier_id() { return supplier_id; }
        public String getAdd_time() { return add_time; }
        public String getSupplier_name() { return supplier_name; }
        public String getPrice() { return price; }
        public String getRemark() { return remark; }
    }
}
