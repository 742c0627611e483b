/*
 * Read-only product row whose fields are all kept as the server's text, price, minimum_quantity
 * and volume included, so arithmetic or sorting on them must parse first; nothing here checks
 * units or empty values.
 */
package com.lorderel.mbapp.entity;

/** A product row (price, minimum order, volume, where it ships from). */
public class IndexProductInfo {
    private String product_name;
    private String price;
    private String minimum_quantity;
    private String min_order_pack;
    private String volume;
    private String delivery_place;
    private String product_icon;

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getMinimum_quantity() {
        return minimum_quantity;
    }

    public String getMin_order_pack() {
        return min_order_pack;
    }

    public String getVolume() {
        return volume;
    }

    public String getDelivery_place() {
        return delivery_place;
    }

    public String getProduct_icon() {
        return product_icon;
    }
}
