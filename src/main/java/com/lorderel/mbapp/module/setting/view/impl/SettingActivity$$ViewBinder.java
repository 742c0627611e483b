/*
 * Binds the settings screen's cache label and content container into fields and gives each of the
 * seven clickable ids its own debounced listener. Every listener calls onSettingItemClick, which
 * picks the action from the view id. The other five views are looked up only to attach listeners
 * and are not stored, so only the two stored fields are cleared on unbind.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  /**
   * Each id must be present in the layout, because findRequiredView is used for every lookup,
   * including those that only receive a listener.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chache, "field 'mTvChache'");
    target.mTvChache = finder.castView(view, R.id.tv_chache, "field 'mTvChache'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    // No castView call here, since this row has no matching field in SettingActivity.
    view = finder.findRequiredView(source, R.id.rl_personal_data, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reset_password, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingItemClick(p0);
      }
    });
  }

  /**
   * Listeners stay on the seven views. Only mTvChache and mContent are nulled.
   */
  @Override public void unbind(T target) {
    target.mTvChache = null;
    target.mContent = null;
  }
}
