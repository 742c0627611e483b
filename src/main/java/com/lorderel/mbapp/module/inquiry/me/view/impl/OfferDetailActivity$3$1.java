package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;

/** Cancel: the dialog closes itself. */
class OfferDetailActivity$3$1 implements DialogInterface.OnClickListener {
    OfferDetailActivity$3$1(final OfferDetailActivity$3 outer) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
