/*
 * Binds the personal-data screen's six views into the activity's fields and routes clicks on the
 * phone and email rows to onSettingItemClick. unbind later clears the same fields. Each lookup
 * passes a label naming the field, and for the two rows also the method, so that a missing view
 * can be reported by name.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class PersonalDataSettingActivity$$ViewBinder<T extends PersonalDataSettingActivity>
    implements ViewBinder<T> {
  /**
   * Runs top to bottom. findRequiredView looks up each id in source, and castView stores the view
   * into the target's field under that field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onSettingItemClick'");
    target.mRlPhone = finder.castView(view, R.id.rl_phone, "field 'mRlPhone'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.rl_email, "field 'mRlEmail' and method 'onSettingItemClick'");
    target.mRlEmail = finder.castView(view, R.id.rl_email, "field 'mRlEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views, which
   * still hold the target through their closures.
   */
  @Override public void unbind(T target) {
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mRlPhone = null;
    target.mTvEmail = null;
    target.mRlEmail = null;
    target.mTvStoreName = null;
  }
}
