package com.lorderel.mbapp.constant;

/** Intent extra keys of the store page. */
public class Constants {
    public static final String LABEL_STOREID = "store_id";
    public static final String LABEL_STORENAME = "store_name";
    /** boolean: whether the store page was opened from the supplier list. */
    public static final String FROM_LABEL = "from_label";
}
