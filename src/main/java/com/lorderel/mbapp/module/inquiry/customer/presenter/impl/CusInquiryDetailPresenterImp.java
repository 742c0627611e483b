/*
 * Backs the seller's view of one inquiry. Both calls post the session SN with the inquiry id given
 * at construction, and InquiryCallback handles the loading state, refusals and network errors. The
 * detail call parses retval into CusInquiryDetailInfo for the view. The can't-supply call ignores
 * retval and, on success, shows the server's msg and switches the view to its can't-supply state.
 */
package com.lorderel.mbapp.module.inquiry.customer.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.customer.presenter.CusyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.customer.view.CusInquiryDetailView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class CusInquiryDetailPresenterImp implements CusyInquiryDetailPresenter {
    private final String mInquiryId;
    private final CusInquiryDetailView mView;

    public CusInquiryDetailPresenterImp(String inquiryId, CusInquiryDetailView view) {
        mInquiryId = inquiryId;
        mView = view;
    }

    @Override
    public void getInquiryData() {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CUSINQUIRYDETAIL(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", mInquiryId).toArray(), new InquiryCallback<CusInquiryDetailInfo>(mView, CusInquiryDetailInfo.class, (info, msg) -> {
            mView.showInquiryInfo(info);
        }));
    }

    @Override
    public void cannotSupply() {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_NOSUPPLY(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", mInquiryId).toArray(), new InquiryCallback<Object>(mView, null, (data, msg) -> {
            // Because the callback was given a null type, data is always null here and only msg is
            // used.
            mView.onOperateSuccess("", msg, false);
            mView.setCanNotSupplyView();
        }));
    }
}
