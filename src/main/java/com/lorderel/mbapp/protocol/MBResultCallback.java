package com.lorderel.mbapp.protocol;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The result of one OkHttpClientManager call, delivered on the main thread. The reply is parsed
 * into T, read from the subclass's type argument (e.g. MBResultCallback&lt;BaseEntity&gt;).
 */
public abstract class MBResultCallback<T> {
    final Type mType;

    public MBResultCallback() {
        // The type argument given to MBResultCallback itself, also under a generic subclass
        // (e.g. new InquiryCallback<Info>(...) {} is still parsed as its BaseEntity).
        Class<?> c = getClass();
        while (c.getSuperclass() != MBResultCallback.class) {
            c = c.getSuperclass();
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    /** Before the request is sent. */
    public void onBefore(Request request) {
    }

    /** The request failed or its reply could not be read. */
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
