package com.lorderel.mbapp.constant;

public class SystemParams {
    /** Rows in one page of a paged list; the server pages by the same size. */
    public static final int PAGESIZE = 10;
}
