package com.lorderel.mbapp.module.inquiry.intentinfo;

import java.util.List;

/** The one store of a single-store inquiry, with its goods of the molecule (getURL_INQUIRYSTORE). */
public class SupplierInfo {
    private String store_name, region_name, supply_type, vip_level, purity;
    private List<SupplierInfo$GoodsDataEntity> goods_data;

    public String getStore_name() { return store_name; }
    public String getRegion_name() { return region_name; }
    public String getSupply_type() { return supply_type; }
    public String getVip_level() { return vip_level; }
    public String getPurity() { return purity; }
    public List<SupplierInfo$GoodsDataEntity> getGoods_data() { return goods_data; }
}
