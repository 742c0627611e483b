package com.lorderel.mbapp.module.inquiry.intentinfo;

import java.util.List;

/** The one store of a single-store inquiry, with its goods of the molecule (getURL_INQUIRYSTORE). */
public class SupplierInfo {
    private String store_name, region_name, supply_type, vip_level, purity;
    private List<GoodsDataEntity> goods_data;

    public String getStore_name() { return store_name; }
    public String getRegion_name() { return region_name; }
    public String getSupply_type() { return supply_type; }
    public String getVip_level() { return vip_level; }
    public String getPurity() { return purity; }
    public List<GoodsDataEntity> getGoods_data() { return goods_data; }

    /** One of a store's packs of the molecule: price, size and its unit. */
    public static class GoodsDataEntity {
        private String price_rmb, spec_1, weight_unit;

        public String getPrice_rmb() { return price_rmb; }
        public String getSpec_1() { return spec_1; }
        public String getWeight_unit() { return weight_unit; }
    }
}
