/*
 * Binds the three password fields and the post button of the change-password screen onto the
 * activity and forwards their events. All three fields share one handler, target.onTextChanged, so
 * an edit in any field makes the activity re-check all three. The button click goes to
 * target.onClick. unbind clears all four view references.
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

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method that needed it, here mEtPwd0 and onTextChanged.
    view = finder.findRequiredView(source, R.id.et_pwd0, "field 'mEtPwd0' and method 'onTextChanged'");
    target.mEtPwd0 = finder.castView(view, R.id.et_pwd0, "field 'mEtPwd0'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd1, "field 'mEtPwd1' and method 'onTextChanged'");
    target.mEtPwd1 = finder.castView(view, R.id.et_pwd1, "field 'mEtPwd1'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'mEtPwd2' and method 'onTextChanged'");
    target.mEtPwd2 = finder.castView(view, R.id.et_pwd2, "field 'mEtPwd2'");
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
    // View.setOnClickListener also marks the view clickable, so any setClickable(false) meant to
    // hold the button back has to happen after this bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPwd0 = null;
    target.mEtPwd1 = null;
    target.mEtPwd2 = null;
    target.mBtnPost = null;
  }
}
