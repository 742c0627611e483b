package com.lorderel.mbapp.module.Event.inquiry;

/** An inquiry was cancelled: the row at position, if it is that inquiry, gets the new status. */
public class CancleInquiryEvent {
    public final int position;
    public final int status;
    public final String inquiry_id;

    public CancleInquiryEvent(int position, int status, String inquiry_id) {
        this.position = position;
        this.status = status;
        this.inquiry_id = inquiry_id;
    }
}
