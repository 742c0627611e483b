/*
 * Holds the seller's view of one customer inquiry. inquiry carries the customer's request, contact
 * details, complaint fields and the expiry countdown. offers carries the seller's single offer, a
 * lone object rather than the list DemandDetailInfo uses. Both nested classes are read-only and
 * filled only by reflection, so text fields stay null and number fields stay 0 when a reply leaves
 * them out.
 */
package com.lorderel.mbapp.entity.inquiry.cus;

/** A customer's inquiry as the seller sees it, with the seller's own offer (getURL_CUSINQUIRYDETAIL). */
public class CusInquiryDetailInfo {
    private InquiryEntity inquiry;
    /**
     * A single object despite the plural name; it has no initializer, so it stays null unless the
     * reply sets it.
     */
    private OffersEntity offers;

    public InquiryEntity getInquiry() {
        return inquiry;
    }

    public OffersEntity getOffers() {
        return offers;
    }

    public static class InquiryEntity {
        private String inquiry_id, pic_url, product_name, cas_no, purity, quantity, unit, remark, inquiry_sn, start_time,
                complain_remark, complain_time, complain_reply, complain_return, last_time, store_name, region_name,
                link_tel, buyer_email, link_man;
        /**
         * Ints that read as 0 when missing. Because close_reason is 1-based, reason 1 is array
         * index 0, so readers look it up at close_reason - 1. A missing value of 0 would give
         * index -1. is_offer is an int here but a String in CusInquiryListItemInfo, so values from
         * the two classes can't be compared as they are.
         */
        private int status, is_complain, is_offer, close_reason;
        /** Seconds left before the inquiry expires. */
        private long expire_time;

        public String getInquiry_id() { return inquiry_id; }
        public String getPic_url() { return pic_url; }
        public String getProduct_name() { return product_name; }
        public String getCas_no() { return cas_no; }
        public String getPurity() { return purity; }
        public String getQuantity() { return quantity; }
        public String getUnit() { return unit; }
        public String getRemark() { return remark; }
        public String getInquiry_sn() { return inquiry_sn; }
        public String getStart_time() { return start_time; }
        public long getExpire_time() { return expire_time; }
        public String getComplain_remark() { return complain_remark; }
        public String getComplain_time() { return complain_time; }
        public String getComplain_reply() { return complain_reply; }
        public String getComplain_return() { return complain_return; }
        public String getLast_time() { return last_time; }
        public String getStore_name() { return store_name; }
        public String getRegion_name() { return region_name; }
        public String getLink_tel() { return link_tel; }
        public String getBuyer_email() { return buyer_email; }
        public String getLink_man() { return link_man; }
        public int getStatus() { return status; }
        public int getIs_complain() { return is_complain; }
        public int getIs_offer() { return is_offer; }
        /** The complaint's reason, 1-based in R.array.complain_reasion. */
        public int getClose_reason() { return close_reason; }
    }

    public static class OffersEntity {
        private int offer_status;
        /**
         * The offer details stay as text, so price_info and unit_info are shown as the seller
         * entered them; cancel_id stays null unless the reply has one.
         */
        private String price_info, offer_info, add_time, unit_info, remark, cancel_id;

        public int getOffer_status() { return offer_status; }
        public String getPrice_info() { return price_info; }
        public String getOffer_info() { return offer_info; }
        public String getAdd_time() { return add_time; }
        public String getUnit_info() { return unit_info; }
        public String getRemark() { return remark; }
        public String getCancel_id() { return cancel_id; }
    }
}
