package com.lorderel.mbapp.module.personal.view;

/** The reset-password screen, as AccountPresenter reports to it. */
public interface AccountSetView {
    void showProgress();

    void hideProgress();

    void setError(String msg);

    void setServerError(String msg);

    void navigateToHome();

    void onSuccess(String msg);
}
