/*
 * Passes the form to AccountBiz with this presenter as listener, then turns each outcome into one
 * view call: a failed field check becomes setError, a server reply or failure becomes
 * setServerError, and success becomes onSuccess with the server's message.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnRegisterFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IRegisterPresenter;
import com.lorderel.mbapp.module.personal.view.RegisterView;

/** Register: AccountBiz.register; client errors, server errors and success go to the view. */
public class RegisterPresenter implements IRegisterPresenter, OnRegisterFinishedListener {
    private final RegisterView view;
    /**
     * Package-visible rather than private, so AccountPresenter, in the same package, can make its
     * own AccountBiz call.
     */
    final AccountBiz biz;

    public RegisterPresenter(RegisterView view, Context context) {
        this.view = view;
        this.biz = new AccountBiz(context);
    }

    @Override
    public void register(RegisterInfo info) {
        biz.register(info, this);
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
