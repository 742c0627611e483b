package com.lorderel.mbapp.entity;

import java.util.List;

/** A molecule's upstream and downstream products. */
public class DetailUpDown {
    private List<MoldataInfo> up, down;

    public List<MoldataInfo> getUp() { return up; }
    public List<MoldataInfo> getDown() { return down; }
}
