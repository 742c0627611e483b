package com.lorderel.mbapp.module.personal.view;

import com.lorderel.mbapp.entity.CollectInfo;

import java.util.List;

/** The collections screen, as CollectPresenter reports to it. */
public interface CollectView {
    void setServerError(String msg);

    void setListSuccess(List<CollectInfo> list);

    void setAddSuccess();

    void setCancelSuccess();
}
