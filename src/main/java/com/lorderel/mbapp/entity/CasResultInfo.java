package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

/** CAS detail of a molecule: its data, supplier count and recommended stores; allow_inquiry is the user's. */
public class CasResultInfo implements Serializable {
    private int allow_inquiry;
    private int supplier_count;
    private MoldataInfo moldata;
    private List<StoreInfo> stores;

    public int getAllow_inquiry() {
        return allow_inquiry;
    }

    public int getSupplier_count() {
        return supplier_count;
    }

    public MoldataInfo getMoldata() {
        return moldata;
    }

    public List<StoreInfo> getStores() {
        return stores;
    }
}
