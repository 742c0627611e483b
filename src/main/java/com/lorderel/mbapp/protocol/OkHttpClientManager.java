/*
 * Builds a POST from either a Param array or a ready body and runs it on one shared OkHttp client.
 * The send path calls onBefore on the main thread and enqueues the call; on the OkHttp thread it
 * reads the body and parses it with Gson into the callback's mType. The parsed result and any
 * failure both reach the callback through onMain. The instance is created lazily on first use, so
 * MbApplication's cookie store has to be available by then.
 */
package com.lorderel.mbapp.protocol;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorderel.mbapp.MbApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Posts forms to the server with OkHttp and hands each reply, parsed by Gson into the callback's
 * type, to the callback on the main thread. Cookies are kept in MbApplication's cookie store.
 */
public class OkHttpClientManager {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Built by getInstance; ServerTestBase sets it back to null so each test gets a new client.
     */
    private static OkHttpClientManager instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Carries callbacks from OkHttp's worker threads to the main looper.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /** One form field; a null value is sent as "". */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value == null ? "" : value;
        }
    }

    private OkHttpClientManager() {
        client.setCookieHandler(new CookieManager(MbApplication.getPersistentCookieStore(), CookiePolicy.ACCEPT_ALL));
    }

    /**
     * Synchronized, so concurrent first calls build only one client and cookie handler.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public static void postAsyn(String url, Param[] params, MBResultCallback<?> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // Fields keep the array's order, and a duplicate key is sent as a separate field.
        for (Param p : params) {
            form.add(p.key, p.value);
        }
        getInstance().send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** Posts body as it is, already form-encoded ("" for no fields). */
    public static void postAsyn(String url, String body, MBResultCallback<?> callback) {
        getInstance().send(new Request.Builder().url(url).post(RequestBody.create(FORM, body)).build(), callback);
    }

    private void send(final Request request, final MBResultCallback<?> callback) {
        // onBefore runs inline when called on the main thread; otherwise it is posted and may run
        // after the request has started.
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                error(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                final Object result;
                try {
                    // The HTTP status is not checked, so a reply with an error status still
                    // reaches onResponse if its body parses.
                    String body = response.body().string();
                    result = gson.fromJson(body, callback.mType);
                } catch (Exception e) {
                    // An error while reading or parsing goes to onError, and the return means
                    // onResponse is not called for that request.
                    error(request, e, callback);
                    return;
                }
                onMain(new Runnable() {
                    // The cast is needed because a wildcard-typed callback cannot accept an
                    // Object, and result was parsed into mType.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        ((MBResultCallback<Object>) callback).onResponse(result);
                    }
                });
            }
        });
    }

    private void error(final Request request, final Exception e, final MBResultCallback<?> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private void onMain(Runnable r) {
        // Runs inline on the main thread, so a call made there is not delayed by a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            delivery.post(r);
        }
    }
}
