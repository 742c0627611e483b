/*
 * Read-only row of my demands except for status and is_read, which have setters so a row can
 * change in place without a new parse. For example, setting is_read to 1 clears the red dot, and
 * setting status to 3 marks the row cancelled.
 */
package com.lorderel.mbapp.entity.demand;

/** One row of my demands. status: 0 waiting, 1 offered, 2 done, 3 cancelled; is_read 0 shows the red dot. */
public class DemandListItemInfo {
    private String inquiry_id;
    private String product_name;
    private String cas_no;
    private String purity;
    private String quantity;
    private String unit;
    private String pic_url;
    private String start_time;
    /**
     * Holds an int code from the class comment's table; values outside 0-3 are stored as given.
     */
    private int status;
    private int offer_count;
    private int is_read;

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCas_no() {
        return cas_no;
    }

    public String getPurity() {
        return purity;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOffer_count() {
        return offer_count;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
