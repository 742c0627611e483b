/*
 * Holds the eight values of a purchase demand in an object that cannot change after construction,
 * since every field has only a getter.
 */
package com.lorderel.mbapp.entity;

/** A purchase demand as the publish form fills it. */
public class DemandInfo {
    private String name;
    private String quantity;
    private String unit;
    private String purity;
    private String contact;
    private String telephone;
    private String email;
    private String remark;

    /**
     * Every argument is a String, so swapping two of them (telephone and email, say) still
     * compiles; keep call sites in this exact order. Values are stored as given, null or empty
     * included, with no checks.
     */
    public DemandInfo(String name, String quantity, String unit, String purity, String contact, String telephone, String email, String remark) {
        this.name = name;
        this.quantity = quantity;
        this.unit = unit;
        this.purity = purity;
        this.contact = contact;
        this.telephone = telephone;
        this.email = email;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getPurity() {
        return purity;
    }

    public String getContact() {
        return contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getRemark() {
        return remark;
    }
}
