package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IAccountPresenter;
import com.lorderel.mbapp.module.personal.view.AccountSetView;

/** Password reset: AccountBiz.findpwd, reported to the reset screen. */
public class AccountPresenter implements IAccountPresenter, OnAccountSetFinishedListener {
    private final AccountSetView view;
    private final AccountBiz biz;

    public AccountPresenter(AccountSetView view, Context context) {
        this.view = view;
        this.biz = new AccountBiz(context);
    }

    @Override
    public void findpwd(String mobile, String code, String password, String password2) {
        biz.findpwd(mobile, code, password, password2, this);
    }

    @Override
    public void onClientError(String msg) {
        view.setError(msg);
    }

    @Override
    public void onServerError(String msg) {
        view.setServerError(msg);
    }

    @Override
    public void onSuccess(String msg) {
        view.onSuccess(msg);
    }
}
