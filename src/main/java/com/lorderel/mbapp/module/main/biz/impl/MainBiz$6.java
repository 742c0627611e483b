package com.lorderel.mbapp.module.main.biz.impl;

import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.Event.setting.TimeEvent;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/** The callback of getTime: once the server has answered, the home tabs reload (TimeEvent). */
class MainBiz$6 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;

    MainBiz$6(final MainBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onError(final Request request, final Exception e) {
    }

    @Override
    public void onResponse(final BaseEntity response) {
        if (response != null && "20000".equals(response.getCode())) {
            EventBus.getDefault().post(new TimeEvent());
        }
    }
}
