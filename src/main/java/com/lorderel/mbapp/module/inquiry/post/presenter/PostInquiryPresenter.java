package com.lorderel.mbapp.module.inquiry.post.presenter;

public interface PostInquiryPresenter {
    /** The values of the inquiry inquiryId (re-inquiry), else of the buyer's last inquiry of cas. */
    void getLastChoiceData(String inquiryId, String cas);

    /** The store of a single-store inquiry, with its goods of the molecule. */
    void getSupplierInfo(String mol_id, String store_id);

    /** f: quantity, unit, purity, contact, phone, email, note, agree ("1"/"0"); storeIds "12,34". */
    void postInquiry(String supplyType, String cas, String storeIds, String[] f);
}
