/*
 * Connects SupplierFilterFragment to its layout. bind finds each view by id and stores the row
 * layouts, the switch and the label views in the target's fields. It sends clicks on the four rows
 * and on the cancel, confirm and clear buttons to the target's single onClick, which tells them
 * apart by view id. unbind clears the eight stored fields, while the click listeners stay on the
 * views.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class SupplierFilterFragment$$ViewBinder<T extends SupplierFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids makes bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.rl_choice_supplier, "field 'mRlChoiceSupplier' and method 'onClick'");
    target.mRlChoiceSupplier = finder.castView(view, R.id.rl_choice_supplier, "field 'mRlChoiceSupplier'");
    // Clicks pass through DebouncingOnClickListener, which drops clicks that arrive in very quick
    // succession, so a fast double tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choice_standard, "field 'mRlChoiceStandard' and method 'onClick'");
    target.mRlChoiceStandard = finder.castView(view, R.id.rl_choice_standard, "field 'mRlChoiceStandard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choice_location, "field 'mRlChoiceLocation' and method 'onClick'");
    target.mRlChoiceLocation = finder.castView(view, R.id.rl_choice_location, "field 'mRlChoiceLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check, "field 'mRlCheck' and method 'onClick'");
    target.mRlCheck = finder.castView(view, R.id.rl_check, "field 'mRlCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The switch and the three labels are stored as fields only; any reaction to their changes is
    // set up in the fragment itself.
    view = finder.findRequiredView(source, R.id.switch_check, "field 'mSwitchCheck'");
    target.mSwitchCheck = finder.castView(view, R.id.switch_check, "field 'mSwitchCheck'");
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'mTvSupplier'");
    target.mTvSupplier = finder.castView(view, R.id.tv_supplier, "field 'mTvSupplier'");
    view = finder.findRequiredView(source, R.id.tv_standans, "field 'mTvStandans'");
    target.mTvStandans = finder.castView(view, R.id.tv_standans, "field 'mTvStandans'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    // Cancel, confirm and clear get listeners but no fields, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; after unbind the fragment must not touch these views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mRlChoiceSupplier = null;
    target.mRlChoiceStandard = null;
    target.mRlChoiceLocation = null;
    target.mRlCheck = null;
    target.mSwitchCheck = null;
    target.mTvSupplier = null;
    target.mTvStandans = null;
    target.mTvLocation = null;
  }
}
