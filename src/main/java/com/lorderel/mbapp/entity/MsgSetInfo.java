package com.lorderel.mbapp.entity;

/** The user's message settings: receive at all, inquiry/activity/news messages ("1"/"0"), and the hours to receive them in. */
public class MsgSetInfo {
    private String recive;
    private String inquire;
    private String activity;
    private String consult;
    private String start;
    private String end;

    public MsgSetInfo(String recive, String inquire, String activity, String consult, String start, String end) {
        this.recive = recive;
        this.inquire = inquire;
        this.activity = activity;
        this.consult = consult;
        this.start = start;
        this.end = end;
    }
}
