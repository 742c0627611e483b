package com.lorderel.mbapp.module.main.biz.impl;

import com.google.gson.Gson;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbappa.R;
import com.squareup.okhttp.Request;

/** The callback of findIndexItems: the home page's data, or the reason there is none. */
class MainBiz$1 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;
    final OnIndexFinishedListener listener;

    MainBiz$1(final MainBiz biz, final OnIndexFinishedListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onError(final Request request, final Exception e) {
        ToastUtils.handleError(this.biz.mContext, e);
        // The listener still hears of it, so the pull-to-refresh header closes.
        this.listener.onServerError(this.biz.mContext.getString(R.string.load_http_response_error));
    }

    @Override
    public void onResponse(final BaseEntity response) {
        if (response == null) {
            return;
        }
        if ("20000".equals(response.getCode())) {
            this.listener.onSuccess(new Gson().fromJson(response.getRetval(), IndexInfo.class));
        } else {
            this.listener.onServerError(response.getMsg());
        }
    }
}
