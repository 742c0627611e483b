package com.lorderel.mbapp.module.main.biz;

import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;

/** The main screen's server calls. */
public interface IMainBiz {
    void findIndexItems(OnIndexFinishedListener listener);

    void findWikiItems(OnWikiFinishedListener listener);

    void getCountItems(OnCountFinishedListener listener);

    void postDemand(DemandInfo demandInfo, OnDemandFinishedListener listener);

    /** Pulls the user's messages into the local database. */
    void msgList();

    void msgRead(String mid);

    /** Checks that the stored session is still valid. */
    void check();

    void getTime();
}
