package com.lorderel.mbapp.constant;

/** Where the data of an offer form comes from. */
public class dataType {
    /** From another screen's list (polled), not loaded by the form itself. */
    public static final String dateSource_otherLunxun = "other_lunxun";
}
