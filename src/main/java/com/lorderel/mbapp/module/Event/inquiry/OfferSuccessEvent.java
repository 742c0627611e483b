package com.lorderel.mbapp.module.Event.inquiry;

/** An offer was sent for the customer inquiry inquiry_id at this list position. */
public class OfferSuccessEvent {
    public final int position;
    public final String price;
    public final String unit;
    public final String inquiry_id;

    public OfferSuccessEvent(int position, String price, String unit, String inquiry_id) {
        this.position = position;
        this.price = price;
        this.unit = unit;
        this.inquiry_id = inquiry_id;
    }
}
