package com.lorderel.mbapp.entity.demand;

import java.util.ArrayList;
import java.util.List;

/** A demand of mine and the offers sellers made on it. */
public class DemandDetailInfo {
    private InquiryEntity inquiry;
    private List<OffersEntity> offers = new ArrayList<>();

    public InquiryEntity getInquiry() {
        return inquiry;
    }

    public List<OffersEntity> getOffers() {
        return offers;
    }

    public static class InquiryEntity {
        private String inquiry_id;
        private String inquiry_sn;
        private String product_name;
        private String pic_url;
        private String cas_no;
        private String purity;
        private String quantity;
        private String unit;
        private String remark;
        private String start_time;
        /** Seconds left until the demand expires. */
        private long expire_time;
        private int status;
        private int intention;
        private int offer_count;

        public String getInquiry_id() {
            return inquiry_id;
        }

        public String getInquiry_sn() {
            return inquiry_sn;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getCas_no() {
            return cas_no;
        }

        public String getPurity() {
            return purity;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public int getStatus() {
            return status;
        }

        public int getIntention() {
            return intention;
        }

        public int getOffer_count() {
            return offer_count;
        }

        /** The countdown's tick. */
        public void subtract1s() {
            if (expire_time > 0) {
                expire_time--;
            }
        }
    }

    public static class OffersEntity {
        private String supplier_id;
        private String supplier_name;
        private String add_time;
        private String price;
        private String remark;
        private int have_intention;
        private int offer_status;
        private int vip_level;

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getHave_intention() {
            return have_intention;
        }

        public int getOffer_status() {
            return offer_status;
        }

        public int getVip_level() {
            return vip_level;
        }
    }
}
