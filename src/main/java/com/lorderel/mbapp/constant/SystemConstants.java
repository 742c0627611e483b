package com.lorderel.mbapp.constant;

/** Analytics page and action names shared by several screens. */
public class SystemConstants {
    public static final String SYSTEM_MODULE_QUERY_SUPPLY = "querysupply";
    public static final String SYSTEM_FUNC_CHOOSELLIST = "chooselist";
}
