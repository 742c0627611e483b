package com.lorderel.mbapp.entity;

/** A chemical shown on the home page (hot, recommended, viewed last) or the wiki home. */
public class HotIndexInfo {
    private String mol_id;
    private String name_cn;
    private String cas_no;
    private String pic_url;

    public String getMol_id() {
        return mol_id;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getPic_url() {
        return pic_url;
    }
}
