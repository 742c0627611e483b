/*
 * Read-only store entry from CasResultInfo's stores list, with its offers in goods_data. vip_level
 * and supply_type are string codes, while is_label and allow_inquiry are ints, so compare each one
 * with its own type.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

/** A recommended store of a molecule's CAS detail (vip_level "3"-"6", supply_type "1"-"4", is_label 1 = has a card). */
public class StoreInfo implements Serializable {
    private String store_id;
    private String store_name;
    private String region_name;
    private String purity;
    private String vip_level;
    private String supply_type;
    private int is_label;
    /**
     * Held per store, apart from the allow_inquiry on CasResultInfo; 0 when the reply leaves it
     * out.
     */
    private int allow_inquiry;
    private List<GooddataInfo> goods_data;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getPurity() {
        return purity;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public int getIs_label() {
        return is_label;
    }

    public int getAllow_inquiry() {
        return allow_inquiry;
    }

    public List<GooddataInfo> getGoods_data() {
        return goods_data;
    }
}
