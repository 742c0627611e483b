package com.lorderel.mbapp.module.Event.inquiry;

/** An offer was sent for the customer inquiry at this list position. */
public class OfferSuccessEvent {
    public final int position;
    public final String price;
    public final String unit;

    public OfferSuccessEvent(int position, String price, String unit) {
        this.position = position;
        this.price = price;
        this.unit = unit;
    }
}
