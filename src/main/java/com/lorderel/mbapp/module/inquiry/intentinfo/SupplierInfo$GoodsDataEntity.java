package com.lorderel.mbapp.module.inquiry.intentinfo;

/** One of a store's packs of the molecule: price, size and its unit. */
public class SupplierInfo$GoodsDataEntity {
    private String price_rmb, spec_1, weight_unit;

    public String getPrice_rmb() { return price_rmb; }
    public String getSpec_1() { return spec_1; }
    public String getWeight_unit() { return weight_unit; }
}
