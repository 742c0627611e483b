package com.lorderel.mbapp.module.personal.view;

/** A screen that asks for an SMS code: an error, or the start of the resend countdown. */
public interface VerifyCodeView {
    void setCodeError(String msg);

    void setStartTime();
}
