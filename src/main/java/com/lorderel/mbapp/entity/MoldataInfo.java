/*
 * Read-only molecule summary made of nine text fields, filled only by reflection because it has no
 * setters or constructor; it is Serializable so that Serializable holders such as CasResultInfo
 * can be serialized with it.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;

/** A molecule as lists show it. */
public class MoldataInfo implements Serializable {
    private String mol_id, cas_no, pic_url, name_cn, mol_name, mol_weight, formula, en_synonyms, zh_synonyms;

    public String getMol_id() { return mol_id; }
    public String getCas_no() { return cas_no; }
    public String getPic_url() { return pic_url; }
    public String getName_cn() { return name_cn; }
    public String getMol_name() { return mol_name; }
    public String getMol_weight() { return mol_weight; }
    public String getFormula() { return formula; }
    public String getEn_synonyms() { return en_synonyms; }
    public String getZh_synonyms() { return zh_synonyms; }
}
