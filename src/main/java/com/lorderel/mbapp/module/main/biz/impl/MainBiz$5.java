package com.lorderel.mbapp.module.main.biz.impl;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**
 * The callback of check: when the server no longer knows the stored session, the user is logged
 * out here (flag, token, in-memory user) and the screens are told.
 */
class MainBiz$5 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;

    MainBiz$5(final MainBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onError(final Request request, final Exception e) {
        // No answer says nothing about the session: it is kept.
    }

    @Override
    public void onResponse(final BaseEntity response) {
        if (response == null || "20000".equals(response.getCode())) {
            return;
        }
        PreferencesUtils.setLogin(this.biz.mContext, "0");
        PreferencesUtils.setSNAPI(this.biz.mContext, null);
        MbApplication.getInstance().setLordeRelUser(null);
        EventBus.getDefault().post(new MineReflashEvent("1"));
        EventBus.getDefault().post(new MineReflashEvent("2"));
        EventBus.getDefault().post(new NewMsgEvent());
    }
}
