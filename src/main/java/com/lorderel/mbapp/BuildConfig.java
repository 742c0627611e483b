package com.lorderel.mbapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorderel.mbappa";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "appchina";
    public static final int VERSION_CODE = 211;
    public static final String VERSION_NAME = "2.11";
    public static final boolean LOG_DEBUG = false;
}
