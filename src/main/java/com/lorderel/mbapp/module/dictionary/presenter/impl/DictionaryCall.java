package com.lorderel.mbapp.module.dictionary.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * A call of the dictionary's presenters: a form with the session's SN_API when logged in, posted;
 * code 20000 hands its retval to ok, anything else its msg to fail (null when the request failed,
 * which is toasted).
 */
class DictionaryCall {
    interface Reply {
        void on(String text);
    }

    static MbArrayList params(Context context) {
        MbArrayList data = new MbArrayList(new ArrayList<OkHttpClientManager.Param>());
        if ("1".equals(PreferencesUtils.getLogin(context))) {
            data.add("SN_API", PreferencesUtils.getSNAPI(context));
        }
        return data;
    }

    static void post(final Context context, String url, MbArrayList data, final Reply ok, final Reply fail) {
        OkHttpClientManager.postAsyn(url, data.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.handleError(context, e);
                fail.on(null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                if (response != null && "20000".equals(response.getCode())) {
                    ok.on(response.getRetval());
                } else {
                    fail.on(response == null ? null : response.getMsg());
                }
            }
        });
    }
}
