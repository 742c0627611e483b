package com.lorderel.mbapp.module.personal.listener;

public interface OnVerifyCodeFinishedListener {
    /** A field failed its check; nothing was sent. */
    void onClientError(String msg);

    void onServerError(String msg);

    /** msg is the server's. */
    void onSuccess(String msg);
}
