package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;

/** Accepts the offer shown. */
class OfferDetailActivity$1 implements View.OnClickListener {
    final OfferDetailActivity this$0;

    OfferDetailActivity$1(final OfferDetailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(final View v) {
        MobclickAgentEvents.actionEvent(this.this$0.getContext(), "offerdetail", "attention");
        this.this$0.mPresenter.acceptOffer(this.this$0.inquiry_id);
    }
}
