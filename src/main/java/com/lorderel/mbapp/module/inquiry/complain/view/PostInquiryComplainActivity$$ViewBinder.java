/*
 * Connects PostInquiryComplainActivity's views to its fields for ButterKnife. bind looks up the
 * post button, the reason text field and the type spinner in source, each one required, casts them
 * into the activity's fields, and sends the button's clicks to the activity's onClick. unbind sets
 * the three fields back to null so the activity no longer holds those views.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class PostInquiryComplainActivity$$ViewBinder<T extends PostInquiryComplainActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
        target.mBtnPost = finder.castView(view, R.id.btn_post, "field 'mBtnPost'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtReason = finder.castView(finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'"), R.id.et_reason, "field 'mEtReason'");
        target.mSpType = finder.castView(finder.findRequiredView(source, R.id.sp_type, "field 'mSpType'"), R.id.sp_type, "field 'mSpType'");
    }

    @Override public void unbind(T target) {
        target.mBtnPost = null;
        target.mEtReason = null;
        target.mSpType = null;
    }
}
