package com.lorderel.mbapp.module.Event.inquiry;

/** A customer inquiry's status changed (e.g. 3, cannot supply) at this list position. */
public class ChangeStatusEvent {
    public final int position;
    public final int status;

    public ChangeStatusEvent(int position, int status) {
        this.position = position;
        this.status = status;
    }
}
