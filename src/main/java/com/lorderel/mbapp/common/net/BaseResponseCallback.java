package com.lorderel.mbapp.common.net;

import com.squareup.okhttp.Request;

/** The outcome of a server call: its payload on success, or the server's code and message. */
public abstract class BaseResponseCallback<T> {

    public abstract void onSuccess(Request request, T response);

    public abstract void onFailure(Request request, int errorCode, String errorMsg);
}
