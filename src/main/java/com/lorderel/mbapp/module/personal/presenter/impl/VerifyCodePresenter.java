/*
 * Asks AccountBiz for an SMS code with this presenter as listener. A failed field check and a
 * server error both end in setCodeError, so the view cannot tell them apart. On success the
 * server's message is dropped and only the countdown starts.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnVerifyCodeFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IVerifyCodePresenter;
import com.lorderel.mbapp.module.personal.view.VerifyCodeView;

/** Asks for an SMS code; a sent code starts the view's countdown. */
public class VerifyCodePresenter implements IVerifyCodePresenter, OnVerifyCodeFinishedListener {
    private final VerifyCodeView view;
    private final AccountBiz biz;

    public VerifyCodePresenter(VerifyCodeView view, Context context) {
        this.view = view;
        this.biz = new AccountBiz(context);
    }

    @Override
    public void getVerifyCode(String mobile, String type) {
        biz.getVerifyCode(mobile, type, this);
    }

    @Override
    public void onClientError(String msg) {
        view.setCodeError(msg);
    }

    @Override
    public void onServerError(String msg) {
        view.setCodeError(msg);
    }

    @Override
    public void onSuccess(String msg) {
        view.setStartTime();
    }
}
