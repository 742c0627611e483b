package com.lorderel.mbapp.entity;

/** One customs property (title and content). */
public class DetailCustomsProperties {
    private String title, content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
