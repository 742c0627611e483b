package com.lorderel.mbapp.module.main.listener;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;

import java.util.List;

public interface OnWikiFinishedListener {
    /** The featured chemicals and the hot searches (null when there are none). */
    void onSuccess(List<WikiInfo> wikiList, List<HotCasInfo> hotList);

    /** The server refused, or the request failed (msg says why). */
    void onServerError(String msg);
}
