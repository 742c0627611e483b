package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Dials customer service, the number the dialog shows. */
class OfferDetailActivity$3$2 implements DialogInterface.OnClickListener {
    final OfferDetailActivity$3 this$1;

    OfferDetailActivity$3$2(final OfferDetailActivity$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.this$1.this$0.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
    }
}
