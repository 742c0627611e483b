package com.lorderel.mbapp.module.personal.listener;

public interface OnLoginFinishedListener {
    void onUsernameError(String msg);

    void onPasswordError(String msg);

    void onServerError(String msg);

    /** Logged in: the user and the preferences are already set. */
    void onSuccess();
}
