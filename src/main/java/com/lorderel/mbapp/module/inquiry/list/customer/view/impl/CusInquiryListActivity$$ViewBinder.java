/*
 * Connects a CusInquiryListActivity to the views of its inflated layout. bind finds the pager, the
 * five tab layouts, the five tab labels and the four point images by resource id, and stores them
 * in the activity's fields. It also sends a click on any tab layout to onTopItemClick. unbind
 * clears those same four fields, and bind must run before the activity reads any of them.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class CusInquiryListActivity$$ViewBinder<T extends CusInquiryListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when the id is absent from source. The
   * quoted text names the field or method in that error.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPage, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.viewPage, "field 'mViewPage'");
    view = finder.findRequiredView(source, R.id.rl_top0, "method 'onTopItemClick'");
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread pass. Only the first click in that window reaches
    // onTopItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopItemClick(p0);
      }
    });
    // All five tabs call the same method, and onTopItemClick tells them apart by the view's tag
    // rather than its id.
    view = finder.findRequiredView(source, R.id.rl_top1, "method 'onTopItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top2, "method 'onTopItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top3, "method 'onTopItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top4, "method 'onTopItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopItemClick(p0);
      }
    });
    // arrayOf keeps argument order, so mTopText[i] is tv_i and lines up with tab i.
    target.mTopText = Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv_0, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_1, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_2, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_3, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_4, "field 'mTopText'"));
    // The five layouts that got listeners above are fetched again and kept as an array, so the
    // activity can click a tab by index.
    target.mTopLayout = Finder.arrayOf(finder.<RelativeLayout>findRequiredView(source, R.id.rl_top0, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top1, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top2, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top3, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top4, "field 'mTopLayout'"));
    // There are only four points, numbered from 1, so mPoints[0] is iv_point1 and this array is
    // one shorter than the tab arrays.
    target.mPoints = Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.iv_point1, "field 'mPoints'"), finder.<ImageView>findRequiredView(source, R.id.iv_point2, "field 'mPoints'"), finder.<ImageView>findRequiredView(source, R.id.iv_point3, "field 'mPoints'"), finder.<ImageView>findRequiredView(source, R.id.iv_point4, "field 'mPoints'"));
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mViewPage = null;
    target.mTopText = null;
    target.mTopLayout = null;
    target.mPoints = null;
  }
}
