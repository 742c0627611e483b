package com.lorderel.mbapp.entity;

import java.io.Serializable;

/** One offer of a recommended store: spec and unit (shown as spec_1/weight_unit) and price. */
public class GooddataInfo implements Serializable {
    private String spec_1;
    private String weight_unit;
    private String price_rmb;

    public String getSpec_1() {
        return spec_1;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public String getPrice_rmb() {
        return price_rmb;
    }
}
