package com.lorderel.mbapp.module.personal.biz.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * Posts one call of the account, settings and contact screens with the session's SN_API and the
 * given key/value pairs; the reply comes back on the main thread: done with the envelope when its
 * code is "20000", failed with the message to show otherwise.
 */
public final class AccountPost {
    public interface Done {
        void run(BaseEntity reply);
    }

    public interface Failed {
        void run(String msg);
    }

    private AccountPost() {
    }

    public static void post(Context context, String url, Done done, Failed failed, String... keyValues) {
        String sn = PreferencesUtils.getSNAPI(context);
        MbArrayList params = new MbArrayList(new ArrayList<>());
        params.add("SN_API", sn == null ? "" : sn);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(keyValues[i], keyValues[i + 1]);
        }
        OkHttpClientManager.postAsyn(url, params.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                failed.run("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(BaseEntity reply) {
                if (reply != null && "20000".equals(reply.getCode())) {
                    done.run(reply);
                } else {
                    failed.run(reply == null ? "服务器无响应" : reply.getMsg());
                }
            }
        });
    }
}
