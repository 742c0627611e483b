/*
 * Wires the splash screen's views into the fields of the target activity and routes taps on the
 * enter button to its onClick, then clears those fields again in unbind.
 */
package com.lorderel.mbapp.module.splash;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the inflated layout. The text
   * argument only names the field or method in that failure message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_splash, "field 'mVpSplash'");
    target.mVpSplash = finder.castView(view, R.id.vp_splash, "field 'mVpSplash'");
    view = finder.findRequiredView(source, R.id.rl_splash, "field 'mRlSplash'");
    target.mRlSplash = finder.castView(view, R.id.rl_splash, "field 'mRlSplash'");
    view = finder.findRequiredView(source, R.id.rl_startPage, "field 'mRlStartPage'");
    target.mRlStartPage = finder.castView(view, R.id.rl_startPage, "field 'mRlStartPage'");
    view = finder.findRequiredView(source, R.id.rg_point, "field 'mRgPoint'");
    target.mRgPoint = finder.castView(view, R.id.rg_point, "field 'mRgPoint'");
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onClick'");
    target.mBtnEnter = finder.castView(view, R.id.btn_enter, "field 'mBtnEnter'");
    // The debouncing listener ignores rapid repeated taps, so a fast double tap becomes one
    // onClick call and not two launches of the main screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view references are dropped. The click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mVpSplash = null;
    target.mRlSplash = null;
    target.mRlStartPage = null;
    target.mRgPoint = null;
    target.mBtnEnter = null;
  }
}
