/*
 * Binds three buttons of OfferDetailActivity: bind looks up each required view by id in source,
 * casts it to Button and stores it in the target's field, and unbind nulls those fields.
 * ButterKnife's findRequiredView fails with the field description when an id is missing.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorderel.mbappa.R;

public class OfferDetailActivity$$ViewBinder<T extends OfferDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each field is looked up and cast on its own, with its description string used in the error
    // when that view is missing or is not a Button.
    target.mBtn0 = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_0, "field 'mBtn0'"), R.id.btn_0, "field 'mBtn0'"));
    target.mBtn1 = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'"), R.id.btn_1, "field 'mBtn1'"));
    target.mBtn2 = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'"), R.id.btn_2, "field 'mBtn2'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clearing the fields drops the target's references to the views.
    target.mBtn0 = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
  }
}
