package com.lorderel.mbapp.module.main.listener;

import com.lorderel.mbapp.entity.IndexInfo;

public interface OnIndexFinishedListener {
    void onSuccess(IndexInfo info);

    /** The server refused, or the request failed (msg says why). */
    void onServerError(String msg);
}
