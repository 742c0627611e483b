package com.lorderel.mbapp.module.inquiry.me.view;

import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

/** A screen showing one supplier's offer (inquiry.me and demand.detail OfferDetailActivity). */
public interface OfferDetailView extends BaseView {
    void setViewData(OfferDetailInfo info);

    /** The offer was accepted. */
    void setAcceptOfferView();
}
