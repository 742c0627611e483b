package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Dials the offer's contact. */
class OfferDetailActivity$2$2 implements DialogInterface.OnClickListener {
    final OfferDetailActivity$2 this$1;

    OfferDetailActivity$2$2(final OfferDetailActivity$2 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.this$1.this$0.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.this$1.val$offer.getContact_mobile())));
    }
}
