package com.lorderel.mbapp.module.Event.contact;

/** A deleted contact (name, mobile, email), to clear from the offer form if it is shown there. */
public class RemoveDataEvent {
    public final String[] args;

    public RemoveDataEvent(String[] args) {
        this.args = args;
    }
}
