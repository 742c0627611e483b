package com.lorderel.mbapp.module.Event.contact;

/** The default contact (name, mobile, email) to fill into the offer form. */
public class InflateDataEvent {
    public final String[] args;

    public InflateDataEvent(String[] args) {
        this.args = args;
    }
}
