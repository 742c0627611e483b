package com.lorderel.mbapp.module.inquiry.common;

import com.google.gson.Gson;
import com.lorderel.mbapp.common.net.BaseResponseCallback;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;

/**
 * The reply of one inquiry call for a view: the view shows its loading state meanwhile; on code
 * 20000 retval is parsed into the given type (none when null) and handed to onSuccess; a refusal
 * shows the server's msg, a network failure the view's network error.
 */
public abstract class InquiryCallback<T> extends MBResultCallback<BaseEntity> {
    private final BaseView view;
    private final Type type;
    /** The request, for callers that pass it on. */
    protected Request request;

    public InquiryCallback(BaseView view, Type type) {
        this.view = view;
        this.type = type;
    }

    public abstract void onSuccess(T data, String msg);

    public void onFail(String code, String msg) {
        view.showErrorToast("操作失败", msg, false);
    }

    /** Hands the outcome to cb instead: onSuccess with the msg, onFailure with the code and msg. */
    public static InquiryCallback<Object> to(BaseView view, final BaseResponseCallback<String> cb) {
        return new InquiryCallback<Object>(view, null) {
            @Override
            public void onSuccess(Object data, String msg) {
                cb.onSuccess(request, msg);
            }

            @Override
            public void onFail(String code, String msg) {
                cb.onFailure(request, code.matches("\\d+") ? Integer.parseInt(code) : 0, msg);
            }
        };
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        this.request = request;
        view.onStartLoadData();
    }

    @Override
    public void onError(Request request, Exception e) {
        view.onLoadDataOver();
        view.showNetWorkError();
    }

    @Override
    public void onResponse(BaseEntity response) {
        view.onLoadDataOver();
        if (response != null && "20000".equals(response.getCode())) {
            onSuccess(type == null || response.getRetval() == null ? null : new Gson().<T>fromJson(response.getRetval(), type), response.getMsg());
        } else {
            onFail(response == null ? "" : response.getCode(), response == null ? "" : response.getMsg());
        }
    }
}
