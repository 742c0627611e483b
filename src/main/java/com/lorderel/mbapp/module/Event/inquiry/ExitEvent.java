package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

/** Asks a screen to close; eventId 100 closes the supplier list. */
public class ExitEvent extends Event {
    public ExitEvent(int eventId) {
        super(eventId);
    }
}
