package com.lorderel.mbapp.entity;

/** A hot search of the wiki tab: the name shown as a tag, its CAS number and molecule id. */
public class HotCasInfo {
    private String name;
    private String cas_no;
    private String mol_id;

    public String getName() {
        return name;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getMol_id() {
        return mol_id;
    }
}
