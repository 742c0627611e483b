package com.lorderel.mbapp.entity;

/** A featured chemical of the wiki home. */
public class WikiInfo {
    private String mol_id;
    private String name_cn;
    private String cas_no;
    private String formula;
    private String zh_synonyms;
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

    public String getFormula() {
        return formula;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public String getPic_url() {
        return pic_url;
    }
}
