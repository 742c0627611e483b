/*
 * Connects the choice fragment to its inflated layout. bind finds the list view and the title text
 * by id, stores them in the target's fields, and sends clicks on the back button to the target's
 * onClick; unbind clears both fields.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class SupplierFilterEnterChoiceFragment$$ViewBinder<T extends SupplierFilterEnterChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The back button gets only a listener and no field, so unbind has nothing of its own to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mTvTitle = null;
  }
}
