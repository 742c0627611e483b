/*
 * Loads and cancels one demand by inquiry_id. Both requests build their parameters fresh through
 * params() and send the session token with the id. Replies go through InquiryCallback, whose
 * lambda receives the parsed data and the server message.
 */
package com.lorderel.mbapp.module.demand.detail.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.demand.detail.presenter.DemandDetailPresenter;
import com.lorderel.mbapp.module.demand.detail.view.DemandDetailView;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DemandDetailPresenterImp implements DemandDetailPresenter {
    /** The cancelled state. */
    static final int CANCELLED = 3;
    private final String inquiry_id;
    private final DemandDetailView view;

    public DemandDetailPresenterImp(String inquiry_id, DemandDetailView view) {
        this.inquiry_id = inquiry_id;
        this.view = view;
    }

    /**
     * Built per call, so getSn is read at request time and picks up the current session; it is
     * null when no one is logged in.
     */
    private MbArrayList params() {
        return new MbArrayList(new ArrayList<>()).add("SN_API", view.getSn()).add("inquiry_id", inquiry_id);
    }

    @Override
    public void getInquiryData() {
        // The reply is parsed as DemandDetailInfo, and the parsed result goes straight to the
        // view.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_DEMANDDETAIL(), params().toArray(), new InquiryCallback<DemandDetailInfo>(view, DemandDetailInfo.class,
                (info, msg) -> view.showInquiryInfo(info)));
    }

    /** The list row the detail was opened from follows (CancleInquiryEvent), and the detail reloads. */
    @Override
    public void cancel() {
        // A null class means the reply data is not parsed; only the message is used.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CANCELDEMAND(), params().toArray(), new InquiryCallback<Object>(view, null, (data, msg) -> {
            view.onOperateSuccess("", msg, false);
            // Sends the view's list position with the id, so the list changes that row to status 3
            // only if the row is still this inquiry.
            EventBus.getDefault().post(new CancleInquiryEvent(view.getPosition(), CANCELLED, inquiry_id));
            view.loadData();
        }));
    }
}
