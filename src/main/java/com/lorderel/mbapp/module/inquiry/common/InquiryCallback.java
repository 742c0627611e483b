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
 * 20000 retval is parsed into the given type (none when null) and handed to the success; a refusal
 * shows the server's msg, a network failure the view's network error. Not subclassed: the reply's
 * own type (BaseEntity) is read from this class's superclass.
 */
public final class InquiryCallback<T> extends MBResultCallback<BaseEntity> {
    public interface Success<T> {
        void onSuccess(T data, String msg);
    }

    public interface Failure {
        void onFail(String code, String msg);
    }

    private final BaseView view;
    private final Type type;
    private Success<T> success;
    private Failure failure;
    private Request request;

    public InquiryCallback(BaseView view, Type type, Success<T> success) {
        this.view = view;
        this.type = type;
        this.success = success;
    }

    /** A refusal goes to failure instead of the msg's toast. */
    public InquiryCallback<T> orElse(Failure failure) {
        this.failure = failure;
        return this;
    }

    /** Hands the outcome to cb instead: onSuccess with the msg, onFailure with the code and msg. */
    public static InquiryCallback<Object> to(BaseView view, final BaseResponseCallback<String> cb) {
        final InquiryCallback<Object> c = new InquiryCallback<>(view, null, null);
        c.success = (data, msg) -> cb.onSuccess(c.request, msg);
        c.failure = (code, msg) -> cb.onFailure(c.request, code.matches("\\d+") ? Integer.parseInt(code) : 0, msg);
        return c;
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
            success.onSuccess(type == null || response.getRetval() == null ? null : new Gson().<T>fromJson(response.getRetval(), type), response.getMsg());
        } else if (failure != null) {
            failure.onFail(response == null ? "" : response.getCode(), response == null ? "" : response.getMsg());
        } else {
            view.showErrorToast("操作失败", response == null ? "" : response.getMsg(), false);
        }
    }
}
