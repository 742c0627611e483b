package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbappa.R;

/**
 * 拨打报价联系人电话前的确认对话框
 */
class OfferDetailActivity$2 implements View.OnClickListener {
    /**
     * This holds the offer captured when the listener was set. The dialog therefore shows that
     * offer's mobile number, not one from a later reload.
     */
    final OfferDetailInfo.OfferEntity val$offer;
		final OfferDetailActivity this$0;


		OfferDetailActivity$2(final OfferDetailActivity activity,final OfferDetailInfo.OfferEntity offer)
    {
        this.this$0 = activity;
        this.val$offer = offer;
    }

    @Override
    public void onClick(final View v) {
        // The analytics event is logged on every tap, before the user confirms or cancels.
        MobclickAgentEvents.actionEvent(this.this$0.getContext(), "offerdetail", "supply");
 			final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0,R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("\u62e8\u6253\u7535\u8bdd");
        // The number is read from the captured offer at tap time.
        builder.setMessage("\u60a8\u662f\u5426\u8981\u62e8\u6253\u7535\u8bdd:" + this.val$offer.getContact_mobile() + "?");
        builder.setPositiveButton("\u62e8\u6253", new OfferDetailActivity$2$2(this)).setNegativeButton("\u53d6\u6d88", new OfferDetailActivity$2$1(this));
        builder.create().show();
    }
}
