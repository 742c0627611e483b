package com.lorderel.mbapp.module.Event.supplier;

/** Opens (eventId 1) or closes (2) the filter's choice panel of type 0, 1 or 2. */
public class SupplierFilterFragmentAddOrRemoveEvent {
    public final int eventId;
    public final int type;

    public SupplierFilterFragmentAddOrRemoveEvent(int eventId, int type) {
        this.eventId = eventId;
        this.type = type;
    }
}
