package com.lorderel.mbapp.module.supplier.presenter.impl;

import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

/**
 * A reply for a view, as the supplier and demand presenters handle it: the loading dialog while
 * the call runs, code 20000 to onSuccess with the retval and msg, anything else to onFailure after
 * the server's msg is shown; a failed call shows the network error.
 */
public abstract class ViewReply extends MBResultCallback<BaseEntity> {
    private final BaseView target;

    public ViewReply(BaseView view) {
        this.target = view;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        target.onStartLoadData();
    }

    @Override
    public void onError(Request request, Exception e) {
        target.onLoadDataOver();
        target.showNetWorkError();
        onFailure(null);
    }

    @Override
    public void onResponse(BaseEntity response) {
        target.onLoadDataOver();
        if (response != null && "20000".equals(response.getCode())) {
            onSuccess(response.getRetval(), response.getMsg());
        } else {
            String msg = response == null ? "服务器无响应" : response.getMsg();
            target.showErrorToast("错误", msg, false);
            onFailure(msg);
        }
    }

    protected abstract void onSuccess(String retval, String msg);

    /** msg is null when the call itself failed. */
    protected void onFailure(String msg) {
    }
}
