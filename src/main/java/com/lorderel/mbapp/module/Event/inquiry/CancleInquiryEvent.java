package com.lorderel.mbapp.module.Event.inquiry;

/** An inquiry was cancelled: the row at position gets the new status. */
public class CancleInquiryEvent {
    public final int position;
    public final int status;

    public CancleInquiryEvent(int position, int status) {
        this.position = position;
        this.status = status;
    }
}
