/*
 * The index tab as MainIndexPresenter fills it, or an error message.
 */
package com.lorderel.mbapp.module.main.view;

import com.lorderel.mbapp.entity.IndexInfo;

public interface IndexView {
    void setItems(IndexInfo info);

    void showMessage(String msg);
}
