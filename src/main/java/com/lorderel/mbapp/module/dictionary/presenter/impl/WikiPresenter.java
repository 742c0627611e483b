package com.lorderel.mbapp.module.dictionary.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.protocol.MbArrayList;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Asks the server for a molecule's wiki head, its collect state and each data section, and hands
 * the answers to the view on the main thread; a refusal or a failed request goes to
 * setServerError (a failed request is also toasted, see DictionaryCall).
 */
public class WikiPresenter implements IWikiPresenter {
    private final WikiView view;
    private final Context context;
    private final Gson gson = new Gson();

    public WikiPresenter(WikiView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** Posts mol_id plus the extra pairs (DictionaryCall); a refusal goes to setServerError. */
    private void post(String url, String molId, DictionaryCall.Reply reply, String... extra) {
        MbArrayList data = DictionaryCall.params(context).add("mol_id", molId == null ? "" : molId);
        for (int i = 0; i < extra.length; i += 2) {
            data.add(extra[i], extra[i + 1]);
        }
        DictionaryCall.post(context, url, data, reply, view::setServerError);
    }

    private <T> T parse(String retval, Type type) {
        return gson.fromJson(retval, type);
    }

    @Override
    public void searchWikiBase(String molId) {
        post(MbAppConfig.getURL_WIKIBASE(), molId, r -> view.setWikiDetail(parse(r, WikiBaseInfo.class)));
    }

    @Override
    public void isCollected(String molId) {
        post(MbAppConfig.getURL_ISCOLLECT(), molId, r -> view.setColletcView(parse(r, Boolean.class)));
    }

    @Override
    public void collect(final String molId) {
        post(MbAppConfig.getURL_COLLECT(), molId, r -> collected(molId, true));
    }

    @Override
    public void unCollect(final String molId) {
        post(MbAppConfig.getURL_UNCOLLECT(), molId, r -> collected(molId, false));
    }

    /** Shows the new state and tells the collections list (CollectListActivity) to reload. */
    private void collected(String molId, boolean collected) {
        view.setColletcView(collected);
        context.sendBroadcast(new Intent("com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST")
                .putExtra("realName", molId));
    }

    /** A data section, by its type key (as the more menu and DetailEvent name it). */
    private void section(String category, String molId, DictionaryCall.Reply reply) {
        post(MbAppConfig.getURL_WIKIDETAIL(), molId, reply, "category", category);
    }

    @Override
    public void searchMolDataDetailPc(String molId) {
        section("properties", molId, r -> view.setMolDataDetailPc(
                parse(r, new TypeToken<List<DetailKeyValue>>() { }.getType())));
    }

    @Override
    public void searchMolDataDetailPhy(String molId) {
        section("phyinfo", molId, r -> view.setMolDataDetailPhy(
                parse(r, new TypeToken<List<Detail_KeyValue>>() { }.getType())));
    }

    @Override
    public void searchMolDataDetailSecurity(String molId) {
        section("safetyinfo", molId, r -> view.setMolDataDetailSecurity(
                parse(r, new TypeToken<List<Detail_KeyValue>>() { }.getType())));
    }

    @Override
    public void searchMolDataDetailToxic(String molId) {
        section("toxic", molId, r -> view.setMolDataDetailToxic(r));
    }

    @Override
    public void searchMolDataDetailMSDS(String molId) {
        section("msds", molId, r -> view.setMolDataDetailMSDS(r));
    }

    @Override
    public void searchMolDataDetailCustoms(String molId) {
        section("customs", molId, r -> view.setMolDataDetailCustoms(
                parse(r, new TypeToken<List<DetailCustoms>>() { }.getType())));
    }

    /** An empty page means that no page is left: the view gets null then, and stops paging. */
    @Override
    public void searchMolDataDetailRoute(int page, String molId) {
        post(MbAppConfig.getURL_WIKIDETAIL(), molId, r -> {
            List<DetailRoute> routes = parse(r, new TypeToken<List<DetailRoute>>() { }.getType());
            view.setMolDataDetailRoute(routes == null || routes.isEmpty() ? null : routes);
        }, "category", "synthetise", "page", String.valueOf(page));
    }

    @Override
    public void searchMolDataDetailStream(String molId) {
        section("precursor", molId, r -> view.setMolDataDetailStream(parse(r, DetailUpDown.class)));
    }
}
