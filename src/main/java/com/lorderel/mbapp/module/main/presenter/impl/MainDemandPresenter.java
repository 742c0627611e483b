/*
 * Turns the demand form's fields into a DemandInfo and hands it to MainBiz with itself as the
 * listener, then passes the outcome on to DemandView. Success passes the server's message to
 * onSuccess, while server and client errors both become showMessage.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.presenter.IMainDemandPresenter;
import com.lorderel.mbapp.module.main.view.DemandView;

/** Posts the demand form through MainBiz, which checks it first. */
public class MainDemandPresenter implements IMainDemandPresenter, OnDemandFinishedListener {
    private final DemandView view;
    private final MainBiz biz;

    public MainDemandPresenter(DemandView view, Context context) {
        this.view = view;
        // Each presenter builds its own MainBiz on the Context it is given.
        this.biz = new MainBiz(context);
    }

    @Override
    public void postDemand(String name, String quantity, String unit, String purity, String contact, String telephone, String email, String remark) {
        biz.postDemand(new DemandInfo(name, quantity, unit, purity, contact, telephone, email, remark), this);
    }

    @Override
    public void onSuccess(String msg) {
        view.onSuccess(msg);
    }

    @Override
    public void onServerError(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onClientError(String msg) {
        // A failed field check looks the same to the user as a server refusal.
        view.showMessage(msg);
    }
}
