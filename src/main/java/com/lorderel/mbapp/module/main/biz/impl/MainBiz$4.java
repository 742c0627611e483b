package com.lorderel.mbapp.module.main.biz.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

import java.util.Map;

/** The callback of getCountItems: the user's counts by name. */
class MainBiz$4 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;
    final OnCountFinishedListener listener;

    MainBiz$4(final MainBiz biz, final OnCountFinishedListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onError(final Request request, final Exception e) {
        ToastUtils.handleError(this.biz.mContext, e);
    }

    @Override
    public void onResponse(final BaseEntity response) {
        if (response == null) {
            return;
        }
        if ("20000".equals(response.getCode())) {
            Map<String, String> counts = new Gson().fromJson(response.getRetval(),
                    new TypeToken<Map<String, String>>() {}.getType());
            this.listener.onSuccess(counts);
        } else {
            this.listener.onServerError(response.getMsg());
        }
    }
}
