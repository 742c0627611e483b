package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

/** One NMR group of a molecule: its name, code and spectra. */
public class DetailNmrInfo implements Serializable {
    private String name, code;
    private List<DetailNmr> children;

    public String getName() { return name; }
    public String getCode() { return code; }
    public List<DetailNmr> getChildren() { return children; }
}
