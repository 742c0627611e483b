/*
 * Loads the pages of one demand tab. Each call posts the session SN, the tab and the page it
 * wants, and the InquiryCallback reply hands the parsed rows to the view. The last loaded page is
 * kept across calls: flag 0 starts again at page 1, and any other flag asks for that page plus
 * one.
 */
package com.lorderel.mbapp.module.demand.list.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.demand.list.presenter.DemandListPresenter;
import com.lorderel.mbapp.module.demand.list.view.DemandListView;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DemandListPresenterImpl implements DemandListPresenter {
    /**
     * Gson needs this TypeToken to parse retval into a list of DemandListItemInfo rows, because
     * the list's element type is erased at run time.
     */
    private static final Type ROWS = new TypeToken<List<DemandListItemInfo>>() {
    }.getType();
    private final DemandListView view;
    /** The tab: 0 all, 1 waiting, 2 offered, 3 done, 4 cancelled. */
    private final int inquiryType;
    /** The last page loaded (1-based). */
    private int page;

    public DemandListPresenterImpl(DemandListView view, int inquiryType) {
        this.view = view;
        this.inquiryType = inquiryType;
    }

    @Override
    public void getData() {
        getData(1);
    }

    @Override
    public void getData(final int flag) {
        // For example, with page 3 loaded, flag 1 asks for page 4 and flag 0 asks for page 1
        // again.
        final int next = flag == 0 ? 1 : page + 1;
        MbArrayList params = new MbArrayList(new ArrayList<>()).add("SN_API", view.getSn())
                .add("type", String.valueOf(inquiryType)).add("page", String.valueOf(next));
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_DEMANDLIST(), params.toArray(), new InquiryCallback<List<DemandListItemInfo>>(view, ROWS, (list, msg) -> {
            // An empty next page leaves the count where it was.
            if (flag == 0 || !list.isEmpty()) {
                // The count moves only when the reply arrives, so a next-page call made before
                // that reply asks for the same page again.
                page = next;
            }
            view.setContentData(flag, list);
            // Only a first page decides whether the tab shows its empty state, so an empty next
            // page keeps the rows already shown.
            if (flag == 0) {
                view.showHaveData(!list.isEmpty());
            }
        }));
    }
}
