/*
 * Binds the feedback screen's text field and post button onto the activity's fields and forwards
 * their events to it. bind has to run before the activity's handlers touch mEtFeedBack or
 * mBtnPost, and unbind clears those references afterwards.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedBack, "field 'mEtFeedBack' and method 'onTextChanged'");
    target.mEtFeedBack = finder.castView(view, R.id.et_feedBack, "field 'mEtFeedBack'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
    target.mBtnPost = finder.castView(view, R.id.btn_post, "field 'mBtnPost'");
    // Clicks reach target.onClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls both view fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mEtFeedBack = null;
    target.mBtnPost = null;
  }
}
