/*
 * Connects the contact form activity to its layout: it looks up the post button and the name,
 * phone and email fields in the source by resource id, stores each in the activity's matching
 * field, and routes events back to the activity. Button clicks reach target.onClick through a
 * debouncing listener, and each text field forwards only its onTextChanged callback to
 * target.onTextChanged. bind must run before the activity touches those fields. unbind only nulls
 * the four references and leaves the listeners attached.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class AddOrEditContactActivity$$ViewBinder<T extends com.lorderel.mbapp.module.contact.view.impl.AddOrEditContactActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the handler, so ButterKnife's error for a
        // missing required view says which binding failed.
        view = finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
        target.mBtnPost = finder.castView(view, R.id.btn_post, "field 'mBtnPost'");
        // The debouncing wrapper drops repeat clicks that arrive before the previous one has been
        // handled, so one quick double tap does not call onClick twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onTextChanged'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        ((TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void afterTextChanged(android.text.Editable p0) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                        // Only the new text is passed on. The target re-reads all three fields
                        // itself, so it does not matter which field fired.
                        target.onTextChanged(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onTextChanged'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        ((TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void afterTextChanged(android.text.Editable p0) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                        target.onTextChanged(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'onTextChanged'");
        target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
        ((TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void afterTextChanged(android.text.Editable p0) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                        target.onTextChanged(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's view references. The watchers and click
        // listener added in bind stay on the views.
        target.mBtnPost = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtEmail = null;
    }
}
