package com.lorderel.mbapp.module.main.listener;

public interface OnDemandFinishedListener {
    /** Posted; msg is the server's. */
    void onSuccess(String msg);

    void onServerError(String msg);

    /** A field failed its check; nothing was posted. */
    void onClientError(String msg);
}
