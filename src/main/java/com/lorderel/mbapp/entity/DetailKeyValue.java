package com.lorderel.mbapp.entity;

/** A row of the basic properties; a value with ";" is a list of synonyms. */
public class DetailKeyValue {
    private String title, value;

    public String getTitle() { return title; }
    public String getValue() { return value; }
}
