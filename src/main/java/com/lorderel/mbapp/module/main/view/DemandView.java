/*
 * What the demand form shows: the server's success message, or an error.
 */
package com.lorderel.mbapp.module.main.view;

public interface DemandView {
    void onSuccess(String msg);

    void showMessage(String msg);
}
