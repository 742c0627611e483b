/*
 * Makes the server calls for one inquiry's detail screen. Both calls post the session value from
 * the view together with the inquiry id fixed at construction. The detail call hands the parsed
 * MyInquiryDetailInfo to the view; the cancel call reports the server's message, then switches the
 * view to its cancelled state. Replies and errors go through InquiryCallback with the view.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.me.presenter.MyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.MyInquiryDetailView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class MyInquiryDetailPresenterImp implements MyInquiryDetailPresenter {
    /**
     * Fixed for the presenter's lifetime; every request here uses it.
     */
    private final String mInquiryId;
    private final MyInquiryDetailView mView;

    public MyInquiryDetailPresenterImp(String inquiryId, MyInquiryDetailView view) {
        mInquiryId = inquiryId;
        mView = view;
    }

    @Override
    public void getInquiryData() {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_MYINQUIRYDETAIL(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", mInquiryId).toArray(), new InquiryCallback<MyInquiryDetailInfo>(mView, MyInquiryDetailInfo.class, (info, msg) -> {
            mView.showInquiryInfo(info);
        }));
    }

    @Override
    public void cancelInquiry() {
        // No class is given because the reply's data is not used; only the server's msg reaches
        // the view.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CANCELINQUIRY(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", mInquiryId).toArray(), new InquiryCallback<Object>(mView, null, (data, msg) -> {
            mView.onOperateSuccess("", msg, false);
            mView.setCancelView();
        }));
    }
}
