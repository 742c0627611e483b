/*
 * Fetches the wiki tab's featured chemicals and hot searches through its own MainBiz on each
 * onResume, and passes both lists, or the error message, to WikiView unchanged.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;
import com.lorderel.mbapp.module.main.presenter.IMainWikiPresenter;
import com.lorderel.mbapp.module.main.view.WikiView;

import java.util.List;

/** Loads the wiki tab: the featured chemicals and the hot searches. */
public class MainWikiPresenter implements IMainWikiPresenter, OnWikiFinishedListener {
    private final WikiView view;
    private final MainBiz biz;

    public MainWikiPresenter(WikiView view, Context context) {
        this.view = view;
        this.biz = new MainBiz(context);
    }

    @Override
    public void onResume() {
        biz.findWikiItems(this);
    }

    @Override
    public void onSuccess(List<WikiInfo> wikiList, List<HotCasInfo> hotList) {
        // hotList may be null per OnWikiFinishedListener, and it is passed on as is, so the view
        // must accept null.
        view.setItems(wikiList, hotList);
    }

    @Override
    public void onServerError(String msg) {
        view.showMessage(msg);
    }
}
