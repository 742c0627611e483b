package com.lorderel.mbapp.entity;

/** A row of the physical or safety properties. */
public class Detail_KeyValue {
    private String _key, value;

    public String get_key() { return _key; }
    public String getValue() { return value; }
}
