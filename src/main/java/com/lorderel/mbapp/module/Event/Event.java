package com.lorderel.mbapp.module.Event;

/** Base of the events that carry an id telling what happened. */
public class Event {
    public int eventId;

    public Event(int eventId) {
        this.eventId = eventId;
    }
}
