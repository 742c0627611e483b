/*
 * Pairs one of my demands with the offers made on it. InquiryEntity reuses every list-row field by
 * extending DemandListItemInfo and adds the serial number, remark, expiry countdown and intention.
 * OffersEntity holds one seller's offer.
 */
package com.lorderel.mbapp.entity.demand;

import java.util.ArrayList;
import java.util.List;

/** A demand of mine and the offers sellers made on it. */
public class DemandDetailInfo {
    private InquiryEntity inquiry;
    /**
     * Starts as an empty list, so a reply without offers leaves it empty and a loop over it runs
     * zero times.
     */
    private List<OffersEntity> offers = new ArrayList<>();

    public InquiryEntity getInquiry() {
        return inquiry;
    }

    public List<OffersEntity> getOffers() {
        return offers;
    }

    /** The demand's row as the list has it, and what only the detail shows. */
    public static class InquiryEntity extends DemandListItemInfo {
        private String inquiry_sn;
        private String remark;
        /** Seconds left until the demand expires. */
        private long expire_time;
        private int intention;

        public String getInquiry_sn() {
            return inquiry_sn;
        }

        public String getRemark() {
            return remark;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public int getIntention() {
            return intention;
        }

        /** The countdown's tick. */
        public void subtract1s() {
            // Stops at 0, so extra ticks never go negative: 2 becomes 1, then 0, then stays 0. The
            // caller drives the ticks; nothing here schedules them.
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
        /**
         * have_intention, offer_status and vip_level are ints, so an offer whose reply omits one
         * reads it as 0.
         */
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
