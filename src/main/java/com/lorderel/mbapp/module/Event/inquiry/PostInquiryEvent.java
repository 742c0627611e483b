package com.lorderel.mbapp.module.Event.inquiry;

/** An inquiry was posted: the screens of the inquiry flow close. */
public class PostInquiryEvent {
}
