package com.lorderel.mbapp.module.inquiry.customer.presenter;

public interface CusyInquiryDetailPresenter {
    void getInquiryData();

    /** Tells the buyer that the seller can't supply; the seller's row closes. */
    void cannotSupply();
}
