package com.lorderel.mbapp.module.Event.supplier;

/** One filter value chosen: eventId 0, 1 or 2 tells which filter; choice is the key sent, name the text shown. */
public class SupplierFilterChoiceOne {
    public int eventId;
    public String choice;
    public String name;

    public SupplierFilterChoiceOne(int eventId, String choice, String name) {
        this.eventId = eventId;
        this.choice = choice;
        this.name = name;
    }
}
