package com.lorderel.mbapp.module.demand.list.presenter;

public interface DemandListPresenter {
    /** 0 loads the first page afresh, another value the next page. */
    void getData(int flag);

    /** The next page. */
    void getData();
}
