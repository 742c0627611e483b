package com.lorderel.mbapp.constant;

/** Which server call gives an offer's product units. */
public class url_type {
    public static final String url_get_product_unit = "get_product_unit";
}
