package com.lorderel.mbapp.entity.inquiry.me;

/** One supplier's offer on an inquiry (getURL_OFFERDETAIL): the store and its offer, each may be null. */
public class OfferDetailInfo {
    private StoreEntity store;
    private OfferEntity offer;

    public StoreEntity getStore() {
        return store;
    }

    public OfferEntity getOffer() {
        return offer;
    }

    public static class StoreEntity {
        private String store_name, region_name, level, supply_type, industry, ability_of_foreign_trade, annual_sales, sales_market;

        public String getStore_name() { return store_name; }
        public String getRegion_name() { return region_name; }
        public String getLevel() { return level; }
        public String getSupply_type() { return supply_type; }
        public String getIndustry() { return industry; }
        public String getAbility_of_foreign_trade() { return ability_of_foreign_trade; }
        public String getAnnual_sales() { return annual_sales; }
        public String getSales_market() { return sales_market; }
    }

    /** offer_status: 1 not offered yet, 2 offered, 3 accepted, 4 not chosen, 5 can't supply, 6 inquiry cancelled. */
    public static class OfferEntity {
        private int offer_status, is_expired;
        private String contact_name, contact_mobile, contact_email, price, add_time, remark;

        public int getOffer_status() { return offer_status; }
        public int getIs_expired() { return is_expired; }
        public String getContact_name() { return contact_name; }
        public String getContact_mobile() { return contact_mobile; }
        public String getContact_email() { return contact_email; }
        /** The price with its currency, ending in "/unit" for a unit price. */
        public String getPrice() { return price; }
        public String getAdd_time() { return add_time; }
        public String getRemark() { return remark; }
    }
}
