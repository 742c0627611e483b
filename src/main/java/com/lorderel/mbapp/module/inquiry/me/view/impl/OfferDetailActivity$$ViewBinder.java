/*
 * Fills OfferDetailActivity's three buttons from the layout. bind looks up btn_0, btn_1 and btn_2
 * in source, casts each one to its field's type and stores it on the target. unbind clears the
 * same three fields.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class OfferDetailActivity$$ViewBinder<T extends OfferDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so every
    // layout this activity uses must contain all three buttons.
    view = finder.findRequiredView(source, R.id.btn_0, "field 'mBtn0'");
    target.mBtn0 = finder.castView(view, R.id.btn_0, "field 'mBtn0'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'");
    target.mBtn1 = finder.castView(view, R.id.btn_1, "field 'mBtn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'");
    target.mBtn2 = finder.castView(view, R.id.btn_2, "field 'mBtn2'");
  }

  @Override public void unbind(T target) {
    target.mBtn0 = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
  }
}
