/*
 * Binds the supplier list fragment's views and click handlers to a target fragment and releases
 * them again. bind looks up each required view by id in source, casts it and stores it in the
 * target's field. It attaches debounced click listeners that forward taps on btn_next to onclick
 * and on the three rl_select containers to onTopSelectedClick. It also collects tv_select0 to
 * tv_select2 into mTvSelects. unbind nulls the same fields that bind assigned.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class SupplierListContentFragment$$ViewBinder<T extends SupplierListContentFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.rl_show_selected, "field 'mRl_show_selected'");
    target.mRl_show_selected = finder.castView(view, R.id.rl_show_selected, "field 'mRl_show_selected'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'mRlNoData'");
    target.mRlNoData = finder.castView(view, R.id.rl_no_data, "field 'mRlNoData'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // btn_next is both a field and a click target, so the same view is cast for the field and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onclick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The debouncing listener keeps rapid repeated taps on the button from each reaching onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
    target.mTvPage = finder.castView(view, R.id.tv_page, "field 'mTvPage'");
    view = finder.findRequiredView(source, R.id.btn_top, "field 'mBtnTop'");
    target.mBtnTop = finder.castView(view, R.id.btn_top, "field 'mBtnTop'");
    view = finder.findRequiredView(source, R.id.rl_bottom_operate, "field 'mRlBottomOperate'");
    target.mRlBottomOperate = finder.castView(view, R.id.rl_bottom_operate, "field 'mRlBottomOperate'");
    // The three sort containers get no field and share one handler, which tells them apart by the
    // clicked view's tag.
    view = finder.findRequiredView(source, R.id.rl_select0, "method 'onTopSelectedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTopSelectedClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select1, "method 'onTopSelectedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTopSelectedClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select2, "method 'onTopSelectedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTopSelectedClick(p0);
      }
    });
    // Array order follows the rl_select order, so mTvSelects[i] is the label that
    // onTopSelectedClick updates for container i.
    target.mTvSelects = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.tv_select0, "field 'mTvSelects'"), (TextView) finder.findRequiredView(source, R.id.tv_select1, "field 'mTvSelects'"), (TextView) finder.findRequiredView(source, R.id.tv_select2, "field 'mTvSelects'"));
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mRl_show_selected = null;
    target.mRlNoData = null;
    target.mTvCount = null;
    target.mBtnNext = null;
    target.mTvPage = null;
    target.mBtnTop = null;
    target.mRlBottomOperate = null;
    target.mTvSelects = null;
  }
}
