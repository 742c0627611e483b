package com.lorderel.mbapp.entity;

import java.util.List;

/** One synthesis route: upstream molecules, yield, downstream molecules and the reference text. */
public class DetailRoute {
    private String yield_cas, doc;
    private List<MoldataInfo> upperlist, downlist;

    public String getYield_cas() { return yield_cas; }
    public String getDoc() { return doc; }
    public List<MoldataInfo> getUpperlist() { return upperlist; }
    public List<MoldataInfo> getDownlist() { return downlist; }
}
