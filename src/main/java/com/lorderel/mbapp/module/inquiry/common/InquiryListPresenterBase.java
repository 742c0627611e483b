package com.lorderel.mbapp.module.inquiry.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one tab of an inquiry list (tab 0 all, 1-4 by state), 10 rows a page. The reply's
 * retval is {total, counts (rows per tab), list}.
 */
public abstract class InquiryListPresenterBase<T> {
    private final BaseView mView;
    private final String mUrl;
    private final int mTab;
    private final Type mListType;
    private int mPage;

    protected InquiryListPresenterBase(BaseView view, String url, int tab, Type listType) {
        mView = view;
        mUrl = url;
        mTab = tab;
        mListType = listType;
    }

    /** Shows the rows: type 0 the first page (replace), 1 the next (append). */
    protected abstract void show(int type, List<T> items);

    /** 0 loads the first page, 1 the next one. */
    public void getData(final int type) {
        final int page = type == 0 ? 1 : mPage + 1;
        OkHttpClientManager.postAsyn(mUrl, new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn()).add("type", String.valueOf(mTab))
                .add("page", String.valueOf(page)).toArray(), new InquiryCallback<JsonObject>(mView, JsonObject.class, (data, msg) -> {
            List<T> items = new Gson().fromJson(data.get("list"), mListType);
            if (type == 0 || !items.isEmpty()) {
                mPage = page;
            }
            show(type, items);
        }));
    }
}
