/*
 * Sends the dictionary's search calls through DictionaryCall, which adds the session SN when
 * logged in and separates a 20000 answer from any other. Each answer's retval is parsed with one
 * shared Gson and handed to the view. A refusal or failed request goes to setServerError, except
 * in the wiki search, which reports it as a null molecule, so that screen has a single outcome to
 * handle.
 */
package com.lorderel.mbapp.module.dictionary.presenter.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;

import java.util.List;

/** Posts the dictionary's calls (DictionaryCall) and hands the parsed answers to the view. */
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
        DictionaryCall.post(mContext, MbAppConfig.getURL_SEARCHHOT(), DictionaryCall.params(mContext).add("page", page),
                retval -> view.setHotList(gson.<List<String>>fromJson(retval, new TypeToken<List<String>>() {}.getType())),
                view::setServerError);
    }

    @Override
    public void searchDict(String page, String keyword) {
        DictionaryCall.post(mContext, MbAppConfig.getURL_SEARCHDICT(),
                DictionaryCall.params(mContext).add("keyword", keyword).add("page", page), retval -> {
                    // retval holds an object with a list and a count; the rows are parsed from
                    // list, and count is read as an int and passed on as the number of pages.
                    JsonObject result = new JsonParser().parse(retval).getAsJsonObject();
                    List<SearchResultInfo> list = gson.fromJson(result.get("list"),
                            new TypeToken<List<SearchResultInfo>>() {}.getType());
                    view.setSearchResult(list, result.get("count").getAsInt());
                }, view::setServerError);
    }

    @Override
    public void searchWiki(String keyword, String url) {
        // Posts to the caller's url instead of a configured one; a missing retval or any failure
        // gives setCASDetail(null). The (WikiBaseInfo) cast on null picks which setCASDetail
        // overload runs, because a bare null would match both.
        DictionaryCall.post(mContext, url, DictionaryCall.params(mContext).add("keyword", keyword),
                retval -> view.setCASDetail(retval == null ? null : gson.fromJson(retval, WikiBaseInfo.class)),
                msg -> view.setCASDetail((WikiBaseInfo) null));
    }

    @Override
    public void searchDictDetail(String molId) {
        // Parses retval as CasResultInfo, which makes the other setCASDetail overload run, the
        // detail with its recommended stores.
        DictionaryCall.post(mContext, MbAppConfig.getURL_CASDETAIL(), DictionaryCall.params(mContext).add("mol_id", molId),
                retval -> view.setCASDetail(gson.fromJson(retval, CasResultInfo.class)), view::setServerError);
    }
}
