package com.lorderel.mbapp.module.main.biz.impl;

import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

/** The callback of msgRead: the server only notes the message read; its reply says nothing more. */
class MainBiz$8 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;

    MainBiz$8(final MainBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onError(final Request request, final Exception e) {
    }

    @Override
    public void onResponse(final BaseEntity response) {
    }
}
