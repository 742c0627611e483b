package com.lorderel.mbapp.entity;

import java.io.Serializable;

/** One spectrum: its title and image URL. */
public class DetailNmr implements Serializable {
    private String title, path;

    public String getTitle() { return title; }
    public String getPath() { return path; }
}
