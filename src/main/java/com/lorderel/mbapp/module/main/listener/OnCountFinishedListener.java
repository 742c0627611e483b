package com.lorderel.mbapp.module.main.listener;

import java.util.Map;

public interface OnCountFinishedListener {
    /** The user's counts for the mine tab, by name, as the server's main call returns them. */
    void onSuccess(Map<String, String> counts);

    void onServerError(String msg);
}
