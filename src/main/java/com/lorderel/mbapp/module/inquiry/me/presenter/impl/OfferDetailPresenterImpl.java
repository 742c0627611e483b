/*
 * Loads one supplier's offer on an inquiry and accepts it. getOfferData records the supplier id
 * and posts it with the inquiry id; acceptOffer reuses that recorded id, so it must follow a
 * getOfferData call on the same presenter, and it accepts the offer of whichever supplier was
 * loaded last. On success the view gets the parsed OfferDetailInfo, or the server's message
 * followed by its accepted state.
 */
package com.lorderel.mbapp.module.inquiry.me.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.me.presenter.OfferDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.OfferDetailView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class OfferDetailPresenterImpl implements OfferDetailPresenter {
    private final OfferDetailView mView;
    /**
     * Set by getOfferData and read by acceptOffer; null until the first load.
     */
    private String mSupplierId;

    public OfferDetailPresenterImpl(OfferDetailView view) {
        mView = view;
    }

    @Override
    public void getOfferData(String inquiry_id, String supplier_id) {
        // Recorded before the request goes out, so it holds even if the load then fails.
        mSupplierId = supplier_id;
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_OFFERDETAIL(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiry_id).add("supplier_id", supplier_id).toArray(), new InquiryCallback<OfferDetailInfo>(mView, OfferDetailInfo.class, (info, msg) -> {
            mView.setViewData(info);
        }));
    }

    @Override
    public void acceptOffer(String inquiry_id) {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_ACCEPTOFFER(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiry_id).add("supplier_id", mSupplierId).toArray(), new InquiryCallback<Object>(mView, null, (data, msg) -> {
            mView.onOperateSuccess("", msg, false);
            mView.setAcceptOfferView();
        }));
    }
}
