/*
 * Carries what the offer form needs about one customer inquiry line, all set once in the
 * constructor as final fields. position and inquiry_id let the later OfferSuccessEvent point back
 * to the same row, which can be checked against its id.
 */
package com.lorderel.mbapp.module.Event.inquiry;

/** The seller wants to quote on the customer inquiry at this list position. */
public class OfferEvent {
    public final int position;
    public final String product_name;
    public final String cas_no;
    public final String pic_url;
    public final String inquiry_product_id;
    public final String inquiry_id;
    public final String unit;
    public final String urlType;
    public final String dataType;

    public OfferEvent(int position, String product_name, String cas_no, String pic_url, String inquiry_product_id, String inquiry_id, String unit, String urlType, String dataType) {
        this.position = position;
        this.product_name = product_name;
        this.cas_no = cas_no;
        this.pic_url = pic_url;
        this.inquiry_product_id = inquiry_product_id;
        this.inquiry_id = inquiry_id;
        this.unit = unit;
        this.urlType = urlType;
        this.dataType = dataType;
    }
}
