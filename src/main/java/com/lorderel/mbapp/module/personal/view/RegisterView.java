package com.lorderel.mbapp.module.personal.view;

/** The register screen, as RegisterPresenter reports to it. */
public interface RegisterView {
    void showProgress();

    void hideProgress();

    void setError(String msg);

    void setServerError(String msg);

    void navigateToHome();

    void onSuccess(String msg);
}
