/*
 * The reset screen's request: mobile, SMS code and the new password twice.
 */
package com.lorderel.mbapp.module.personal.presenter;

public interface IAccountPresenter {
    void findpwd(String mobile, String code, String password, String password2);
}
