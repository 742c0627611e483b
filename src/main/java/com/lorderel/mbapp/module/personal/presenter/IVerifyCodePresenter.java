package com.lorderel.mbapp.module.personal.presenter;

public interface IVerifyCodePresenter {
    /** type: "1" register, "3" password reset. */
    void getVerifyCode(String mobile, String type);
}
