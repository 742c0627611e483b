/*
 * The wiki tab as MainWikiPresenter fills it with both lists, or an error message.
 */
package com.lorderel.mbapp.module.main.view;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;

import java.util.List;

public interface WikiView {
    void setItems(List<WikiInfo> wikiList, List<HotCasInfo> hotList);

    void showMessage(String msg);
}
