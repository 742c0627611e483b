/*
 * Generated ButterKnife binder for the user's own inquiry list. bind looks up R.id.content and
 * R.id.listview in source, requiring both, and casts the second to LoadMoreListView with an error
 * naming the field; unbind sets both back to null.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbappa.R;

public class MyInquiryListFragment$$ViewBinder<T extends MyInquiryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mContent = (View) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mListview = (LoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mListview = null;
  }
}
