/*
 * Read-only holder of a collected molecule's mol_id, name_cn, CAS number and prodetail_url; with
 * no setters and no constructor arguments, its fields can only be filled by reflection.
 */
package com.lorderel.mbapp.entity;

/** One collected molecule, as the collections list returns it. */
public class CollectInfo {
    private String mol_id;
    private String name_cn;
    private String cas_no;
    private String prodetail_url;

    public String getMol_id() {
        return mol_id;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getProdetail_url() {
        return prodetail_url;
    }
}
