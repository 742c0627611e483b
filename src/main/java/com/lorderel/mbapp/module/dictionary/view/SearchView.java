package com.lorderel.mbapp.module.dictionary.view;

import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;

import java.util.List;

/** What SearchPresenter hands back to the search screen and the CAS detail screen. */
public interface SearchView {
    /** The CAS detail of a molecule, with its recommended stores. */
    void setCASDetail(CasResultInfo info);

    /** The molecule a wiki search found, or null when none. */
    void setCASDetail(WikiBaseInfo info);

    void setHotList(List<String> hot);

    /** One page of results; count is the number of pages. */
    void setSearchResult(List<SearchResultInfo> list, int count);

    void setServerError(String msg);
}
