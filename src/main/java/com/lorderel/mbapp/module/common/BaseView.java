package com.lorderel.mbapp.module.common;

import android.content.Context;

/** What a presenter can ask of any screen (BaseActivity, BaseFragment). */
public interface BaseView {
    Context getContext();

    /** The session token (SN_API), or null when no one is logged in. */
    String getSn();

    void showErrorToast(String title, String message, boolean needFinished);

    void onOperateSuccess(String title, String message, boolean needFinished);

    void onStartLoadData();

    void onLoadDataOver();

    void showNetWorkError();

    void loadData();

    void showContent();

    void hideContent();
}
