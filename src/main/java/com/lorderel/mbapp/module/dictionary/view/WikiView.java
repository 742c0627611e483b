package com.lorderel.mbapp.module.dictionary.view;

import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;

import java.util.List;

/** A molecule's wiki page or one of its data sections, as WikiPresenter feeds it (on the main thread). */
public interface WikiView {
    void setWikiDetail(WikiBaseInfo wikiBaseInfo);

    void setColletcView(boolean collected);

    void setServerError(String msg);

    void setMolDataDetailPc(List<DetailKeyValue> list);

    void setMolDataDetailPhy(List<Detail_KeyValue> list);

    void setMolDataDetailSecurity(List<Detail_KeyValue> list);

    void setMolDataDetailToxic(String html);

    void setMolDataDetailMSDS(String html);

    void setMolDataDetailCustoms(List<DetailCustoms> list);

    /** One page of routes; null when no page is left. */
    void setMolDataDetailRoute(List<DetailRoute> list);

    void setMolDataDetailStream(DetailUpDown detailUpDown);

    void setMolDataDetailMap(List<DetailNmr> list);
}
