package com.lorderel.mbapp.module.inquiry.me.presenter;

public interface OfferDetailPresenter {
    /** Loads the offer of the supplier (store) on the inquiry. */
    void getOfferData(String inquiry_id, String supplier_id);

    /** Accepts the offer loaded last on the inquiry. */
    void acceptOffer(String inquiry_id);
}
