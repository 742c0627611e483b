/*
 * Reuses RegisterPresenter's view and biz. Its inherited onClientError, onServerError and
 * onSuccess match the methods of OnAccountSetFinishedListener, so passing this as that listener
 * sends the reset results to the same view calls as registration.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IAccountPresenter;
import com.lorderel.mbapp.module.personal.view.AccountSetView;

/** Password reset: AccountBiz.findpwd, reported to the reset screen as RegisterPresenter reports. */
public class AccountPresenter extends RegisterPresenter implements IAccountPresenter, OnAccountSetFinishedListener {
    public AccountPresenter(AccountSetView view, Context context) {
        super(view, context);
    }

    @Override
    public void findpwd(String mobile, String code, String password, String password2) {
        biz.findpwd(mobile, code, password, password2, this);
    }
}
