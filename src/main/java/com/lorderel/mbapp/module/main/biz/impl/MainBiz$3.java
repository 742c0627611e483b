package com.lorderel.mbapp.module.main.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbappa.R;
import com.squareup.okhttp.Request;

/**
 * This is the callback for postDemand. It shows an uploading dialog while the request runs and
 * passes the server result to the listener.
 */
class MainBiz$3 extends MBResultCallback<BaseEntity> {
		final MainBiz biz;
		final OnDemandFinishedListener listener;


		MainBiz$3(final MainBiz biz,final OnDemandFinishedListener listener)
    {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onBefore(final Request request) {
        super.onBefore(request);
        // Every callback path below dismisses this dialog first.
        ProgressDialogUtils.create(this.biz.mContext, this.biz.mContext.getString(R.string.uploading));
    }

    @Override
    public void onError(final Request request, final Exception e) {
        ProgressDialogUtils.dismiss();
        // On a request failure the user sees a toast and the listener is not called.
        ToastUtils.handleError(this.biz.mContext, e);
    }

    @Override
    public void onResponse(final BaseEntity response) {
        // The dialog is dismissed before the null check, so a null body does not leave it showing.
        // The listener is not called in that case.
        ProgressDialogUtils.dismiss();
        new Gson();
        if (response == null) {
            return;
        }
        response.getDone();
        final String code = response.getCode();
        final String msg = response.getMsg();
        // Only code "20000" counts as success. Any other code, including null, goes to
        // onServerError with the server's message.
        if ("20000".equals(code)) {
            this.listener.onSuccess(msg);
        }
        else {
            this.listener.onServerError(msg);
        }
    }
}
