package com.lorderel.mbapp.module.personal.presenter;

public interface ICollectPresenter {
    void collectList(String page);

    /** ids and names: the selected rows' mol_ids and names, comma-joined. */
    void collectCanel(String ids, String names);
}
