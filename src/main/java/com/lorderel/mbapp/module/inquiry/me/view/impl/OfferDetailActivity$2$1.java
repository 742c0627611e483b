package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;

/** Cancel: the dialog closes itself. */
class OfferDetailActivity$2$1 implements DialogInterface.OnClickListener {
    OfferDetailActivity$2$1(final OfferDetailActivity$2 outer) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
