/*
 * Fetches the index tab's content through its own MainBiz each time onResume is called, and passes
 * the IndexInfo, or the error message, on to IndexView.
 */
package com.lorderel.mbapp.module.main.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.view.IndexView;

/** Loads the index tab: banners, hot, recommended and recently viewed chemicals. */
public class MainIndexPresenter implements OnIndexFinishedListener {
    private final IndexView view;
    private final MainBiz biz;

    public MainIndexPresenter(IndexView view, Context context) {
        this.view = view;
        this.biz = new MainBiz(context);
    }

    public void onResume() {
        // Each call sends a new request; this class keeps no result between resumes.
        biz.findIndexItems(this);
    }

    @Override
    public void onSuccess(IndexInfo info) {
        view.setItems(info);
    }

    @Override
    public void onServerError(String msg) {
        view.showMessage(msg);
    }
}
