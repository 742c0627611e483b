package com.lorderel.mbapp.module.dictionary.presenter;

/** The dictionary's server calls; answers go to the SearchView. */
public interface ISearchPresenter {
    /** One page ("1".."4") of hot keywords. */
    void searchHot(String page);

    void searchDict(String page, String keyword);

    /** The molecule whose CAS number or name is the keyword, asked at url. */
    void searchWiki(String keyword, String url);

    void searchDictDetail(String molId);
}
