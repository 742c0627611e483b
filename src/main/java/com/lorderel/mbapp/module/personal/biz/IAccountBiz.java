/*
 * Each call takes its input plus a listener and reports through that listener instead of returning
 * a value. login reports field errors separately for the user name and the password; the other
 * three calls report field errors through onClientError.
 */
package com.lorderel.mbapp.module.personal.biz;

import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnRegisterFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnVerifyCodeFinishedListener;

/** The account's server calls: log in, register, SMS codes, password reset. */
public interface IAccountBiz {
    void findpwd(String mobile, String verifcode, String password, String password2, OnAccountSetFinishedListener listener);

    /** type "1" register, "3" find password. */
    void getVerifyCode(String mobile, String type, OnVerifyCodeFinishedListener listener);

    void login(String username, String password, OnLoginFinishedListener listener);

    void register(RegisterInfo info, OnRegisterFinishedListener listener);
}
