/*
 * Read-only search hit with thirteen fields, filled only by reflection. It mixes a general part
 * (label, content, type, id) with molecule fields (mol_id, mol_number, names, synonyms, cas_no,
 * pic_url) and a supplier count, and it is Serializable so a hit can be serialized whole.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;

/** One row of the dictionary search; type "compounds_dict" (wiki entry), "bids" (catalog) or another dict type. */
public class SearchResultInfo implements Serializable {
    private String label;
    private String content;
    /**
     * Compare it with the type strings from the class comment using equals, not ==, since parsed
     * strings are separate objects.
     */
    private String type;
    private String id;
    private String mol_id;
    private String mol_number;
    private String name_cn;
    private String zh_synonyms;
    private String mol_name;
    private String en_synonyms;
    private String cas_no;
    private String pic_url;
    /**
     * An int, unlike the other fields, so a reply without this key leaves it at 0 rather than
     * null.
     */
    private int supplier_count;

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getMol_id() {
        return mol_id;
    }

    public String getMol_number() {
        return mol_number;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public String getMol_name() {
        return mol_name;
    }

    public String getEn_synonyms() {
        return en_synonyms;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getSupplier_count() {
        return supplier_count;
    }
}
