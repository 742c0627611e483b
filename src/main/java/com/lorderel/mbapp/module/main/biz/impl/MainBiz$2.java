package com.lorderel.mbapp.module.main.biz.impl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbappa.R;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * The callback of findWikiItems. The retval is {"wiki":[WikiInfo...],"hot":[HotCasInfo...]}; a
 * missing list is passed on as null.
 */
class MainBiz$2 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;
    final OnWikiFinishedListener listener;

    MainBiz$2(final MainBiz biz, final OnWikiFinishedListener listener) {
        this.biz = biz;
        this.listener = listener;
    }

    @Override
    public void onError(final Request request, final Exception e) {
        ToastUtils.handleError(this.biz.mContext, e);
        this.listener.onServerError(this.biz.mContext.getString(R.string.load_http_response_error));
    }

    @Override
    public void onResponse(final BaseEntity response) {
        if (response == null) {
            return;
        }
        if ("20000".equals(response.getCode())) {
            Gson gson = new Gson();
            JsonObject retval = gson.fromJson(response.getRetval(), JsonObject.class);
            List<WikiInfo> wiki = gson.fromJson(retval.get("wiki"), new TypeToken<List<WikiInfo>>() {}.getType());
            List<HotCasInfo> hot = gson.fromJson(retval.get("hot"), new TypeToken<List<HotCasInfo>>() {}.getType());
            this.listener.onSuccess(wiki, hot);
        } else {
            this.listener.onServerError(response.getMsg());
        }
    }
}
