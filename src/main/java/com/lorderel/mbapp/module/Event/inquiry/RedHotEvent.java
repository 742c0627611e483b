package com.lorderel.mbapp.module.Event.inquiry;

/** An inquiry's page was opened: its list row (by position, list type and id) is no longer unread. */
public class RedHotEvent {
    public final int position;
    public final int type;
    public final String inquiry_id;

    public RedHotEvent(int position, int type, String inquiry_id) {
        this.position = position;
        this.type = type;
        this.inquiry_id = inquiry_id;
    }
}
