/*
 * Read-only wiki header filled only by reflection. Each of the nine booleans says whether one data
 * section, such as basic, properties, customs or msds, is present, and it is false when the reply
 * leaves it out. mapdata lists the NMR groups with their spectra. DetailNmrInfo and DetailNmr are
 * Serializable too, so the whole header, mapdata included, can be serialized.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

/** A molecule's wiki head: names, picture, inquiry state, which data sections it has, its NMR groups. */
public class WikiBaseInfo implements Serializable {
    private String mol_id, name_cn, mol_name, zh_synonyms, cas_no, pic_url, share_url;
    /**
     * Ints that read as 0 when the reply omits them, so no supplier and no inquiry look the same
     * as a missing value.
     */
    private int supplier_count, allow_inquiry;
    private boolean basic, properties, safetyinfo, toxic, customs, synthesis, msds, precursor, hnmr;
    private List<DetailNmrInfo> mapdata;

    public String getMol_id() { return mol_id; }
    public String getName_cn() { return name_cn; }
    public String getMol_name() { return mol_name; }
    public String getZh_synonyms() { return zh_synonyms; }
    public String getCas_no() { return cas_no; }
    public String getPic_url() { return pic_url; }
    public String getShare_url() { return share_url; }
    public int getSupplier_count() { return supplier_count; }
    public int getAllow_inquiry() { return allow_inquiry; }
    public boolean isBasic() { return basic; }
    public boolean isProperties() { return properties; }
    public boolean isSafetyinfo() { return safetyinfo; }
    public boolean isToxic() { return toxic; }
    public boolean isCustoms() { return customs; }
    public boolean isSynthesis() { return synthesis; }
    public boolean isMsds() { return msds; }
    public boolean isPrecursor() { return precursor; }
    public boolean isHnmr() { return hnmr; }
    public List<DetailNmrInfo> getMapdata() { return mapdata; }
}
