package com.lorderel.mbapp.entity;

/** A featured chemical of the wiki home: a home page chemical with its formula and synonyms. */
public class WikiInfo extends HotIndexInfo {
    private String formula;
    private String zh_synonyms;

    public String getFormula() {
        return formula;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }
}
