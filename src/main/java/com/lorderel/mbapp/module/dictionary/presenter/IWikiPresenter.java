package com.lorderel.mbapp.module.dictionary.presenter;

/** The requests of a molecule's wiki page and its data sections; answers go to the WikiView. */
public interface IWikiPresenter {
    void searchWikiBase(String molId);

    void isCollected(String molId);

    void collect(String molId);

    void unCollect(String molId);

    void searchMolDataDetailPc(String molId);

    void searchMolDataDetailPhy(String molId);

    void searchMolDataDetailSecurity(String molId);

    void searchMolDataDetailToxic(String molId);

    void searchMolDataDetailMSDS(String molId);

    void searchMolDataDetailCustoms(String molId);

    /** page is 1-based; the view gets null when that page holds no route. */
    void searchMolDataDetailRoute(int page, String molId);

    void searchMolDataDetailStream(String molId);
}
