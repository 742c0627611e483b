/*
 * Loads or cancels the user's inquiry shown on its detail screen.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter;

public interface MyInquiryDetailPresenter {
    void getInquiryData();

    void cancelInquiry();
}
