/*
 * Submits the register form, filled into one RegisterInfo.
 */
package com.lorderel.mbapp.module.personal.presenter;

import com.lorderel.mbapp.entity.RegisterInfo;

public interface IRegisterPresenter {
    void register(RegisterInfo info);
}
