/*
 * Both requests go through AccountPost, which adds the session and passes only "20000" replies to
 * the success lambda; any other reply, or a network failure, goes to the view's setServerError.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;
import com.lorderel.mbapp.module.personal.presenter.ICollectPresenter;
import com.lorderel.mbapp.module.personal.view.CollectView;

import java.util.List;

/** The user's collections: one page of the list, and deleting the selected ones on the server. */
public class CollectPresenter implements ICollectPresenter {
    private final CollectView view;
    private final Context context;

    public CollectPresenter(CollectView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void collectList(String page) {
        AccountPost.post(context, MbAppConfig.getURL_COLLECTLIST(), reply -> {
            // retval holds the page as JSON; the TypeToken keeps the element type so that Gson
            // builds CollectInfo objects rather than maps.
            List<CollectInfo> list = new Gson().fromJson(reply.getRetval(), new TypeToken<List<CollectInfo>>() {
            }.getType());
            view.setListSuccess(list);
        }, view::setServerError, "page", page);
    }

    @Override
    public void collectCanel(String ids, String names) {
        // ids and names go together in one post; on success the view is only told, and gets no new
        // list here.
        AccountPost.post(context, MbAppConfig.getURL_COLLECTCANCEL(), reply -> view.setCancelSuccess(),
                view::setServerError, "ids", ids, "names", names);
    }
}
