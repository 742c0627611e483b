package com.lorderel.mbapp.module.dictionary.presenter.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/** Posts the dictionary's calls (with SN_API when logged in) and hands the parsed answers to the view. */
public class SearchPresenter implements ISearchPresenter {
    private final SearchView view;
    private final Context mContext;
    private final Gson gson = new Gson();

    public SearchPresenter(SearchView view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void searchHot(String page) {
        post(MbAppConfig.getURL_SEARCHHOT(), params().add("page", page), new Answer() {
            void ok(String retval) {
                view.setHotList(gson.<List<String>>fromJson(retval, new TypeToken<List<String>>() {}.getType()));
            }
        });
    }

    @Override
    public void searchDict(String page, String keyword) {
        post(MbAppConfig.getURL_SEARCHDICT(), params().add("keyword", keyword).add("page", page), new Answer() {
            void ok(String retval) {
                JsonObject result = new JsonParser().parse(retval).getAsJsonObject();
                List<SearchResultInfo> list = gson.fromJson(result.get("list"),
                        new TypeToken<List<SearchResultInfo>>() {}.getType());
                view.setSearchResult(list, result.get("count").getAsInt());
            }
        });
    }

    @Override
    public void searchWiki(String keyword, String url) {
        post(url, params().add("keyword", keyword), new Answer() {
            void ok(String retval) {
                view.setCASDetail(retval == null ? null : gson.fromJson(retval, WikiBaseInfo.class));
            }

            void fail(String msg) {
                view.setCASDetail((WikiBaseInfo) null);
            }
        });
    }

    @Override
    public void searchDictDetail(String molId) {
        post(MbAppConfig.getURL_CASDETAIL(), params().add("mol_id", molId), new Answer() {
            void ok(String retval) {
                view.setCASDetail(gson.fromJson(retval, CasResultInfo.class));
            }
        });
    }

    private MbArrayList params() {
        MbArrayList data = new MbArrayList(new ArrayList<OkHttpClientManager.Param>());
        if ("1".equals(PreferencesUtils.getLogin(mContext))) {
            data.add("SN_API", PreferencesUtils.getSNAPI(mContext));
        }
        return data;
    }

    private void post(String url, MbArrayList data, final Answer answer) {
        OkHttpClientManager.postAsyn(url, data.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.handleError(mContext, e);
                answer.fail(null);
            }

            @Override
            public void onResponse(BaseEntity response) {
                if (response != null && "20000".equals(response.getCode())) {
                    answer.ok(response.getRetval());
                } else {
                    answer.fail(response == null ? null : response.getMsg());
                }
            }
        });
    }

    /** One call's handling: ok with the retval on code 20000, fail otherwise. */
    private abstract class Answer {
        abstract void ok(String retval);

        void fail(String msg) {
            view.setServerError(msg);
        }
    }
}
