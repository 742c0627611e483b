package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbappa.R;

/**
 * 拨打客服电话前的确认对话框
 */
class OfferDetailActivity$3 implements View.OnClickListener {
  /**
   * The dialog message holds a fixed number, and nothing from the displayed offer is used.
   */
  final OfferDetailActivity this$0;


  OfferDetailActivity$3(final OfferDetailActivity activity)
    {
        this.this$0 = activity;
    }

   @Override
   public void onClick(View v) {
     // The event is logged on every tap, before the user chooses in the dialog.
     MobclickAgentEvents.actionEvent(this.this$0.getContext(), "offerdetail", "phone");
     final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0,R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
     builder.setTitle("\u62e8\u6253\u7535\u8bdd");
     builder.setMessage("\u60a8\u662f\u5426\u8981\u62e8\u6253\u7535\u8bdd\uff1a400-1234-567?");
     builder.setPositiveButton("\u62e8\u6253", new OfferDetailActivity$3$2(this)).setNegativeButton("\u53d6\u6d88", new OfferDetailActivity$3$1(this));
     builder.create().show();
   }
}
