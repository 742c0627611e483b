package com.lorderel.mbapp.module.Event.supplier;

/** The supplier filter closed: eventId 1 confirm, 2 cancel. */
public class SupplierFilterEvent {
    public final int eventId;

    public SupplierFilterEvent(int eventId) {
        this.eventId = eventId;
    }
}
