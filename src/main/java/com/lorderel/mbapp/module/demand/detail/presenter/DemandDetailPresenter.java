package com.lorderel.mbapp.module.demand.detail.presenter;

public interface DemandDetailPresenter {
    void getInquiryData();

    /** Cancels the demand, then reloads it. */
    void cancel();
}
