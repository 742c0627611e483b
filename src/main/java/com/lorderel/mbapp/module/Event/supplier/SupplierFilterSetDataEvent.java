package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;

/** The supplier list loaded afresh: the filter's choice lists take their options from info. */
public class SupplierFilterSetDataEvent {
    public final int eventId;
    public final SupplierListInfo info;

    public SupplierFilterSetDataEvent(int eventId, SupplierListInfo info) {
        this.eventId = eventId;
        this.info = info;
    }
}
