/*
 * Mutable grid cell that code fills field by field through its setters: a molecule cell takes the
 * molecule's id, CAS number, picture and names, a yield cell takes the yield, and type tells which
 * kind it is.
 */
package com.lorderel.mbapp.entity;

/** A cell of a route's grid: an upstream or downstream molecule ("upper", "down") or the yield ("yield"). */
public class RouteDataInfo {
    /**
     * type should hold "upper", "down" or "yield" from the class comment, but nothing here checks
     * it, so any string is accepted; yield stays text and is never parsed here.
     */
    private String type, yield, mol_id, cas_no, pic_url, name_cn, mol_name, mol_weight, formula, en_synonyms, zh_synonyms;
    /**
     * False for a new cell until setIsEnd is called; the setter's name differs from the isEnd
     * getter, so look for both when tracing it.
     */
    private boolean isEnd;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isEnd() { return isEnd; }
    public void setIsEnd(boolean isEnd) { this.isEnd = isEnd; }
    public String getYield() { return yield; }
    public void setYield(String yield) { this.yield = yield; }
    public String getMol_id() { return mol_id; }
    public void setMol_id(String mol_id) { this.mol_id = mol_id; }
    public String getCas_no() { return cas_no; }
    public void setCas_no(String cas_no) { this.cas_no = cas_no; }
    public String getPic_url() { return pic_url; }
    public void setPic_url(String pic_url) { this.pic_url = pic_url; }
    public void setName_cn(String name_cn) { this.name_cn = name_cn; }
    public void setMol_name(String mol_name) { this.mol_name = mol_name; }
    public void setMol_weight(String mol_weight) { this.mol_weight = mol_weight; }
    public void setFormula(String formula) { this.formula = formula; }
    public void setEn_synonyms(String en_synonyms) { this.en_synonyms = en_synonyms; }
    public void setZh_synonyms(String zh_synonyms) { this.zh_synonyms = zh_synonyms; }
}
