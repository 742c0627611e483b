/*
 * Carries one store's card as six text fields read only through getters; with no setters or
 * constructor, nothing in the app changes a card through this class once it is filled, and
 * supply_type here differs from StoresEntity's numeric one.
 */
package com.lorderel.mbapp.entity.supplier;

/** A store's card; supply_type is the type's text here. */
public class SupplierInfo {
    private String store_name;
    private String supply_type;
    private String annual_sales;
    private String employees;
    private String industry;
    private String region_name;

    public String getStore_name() {
        return store_name;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getAnnual_sales() {
        return annual_sales;
    }

    public String getEmployees() {
        return employees;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRegion_name() {
        return region_name;
    }
}
