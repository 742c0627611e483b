/*
 * Connects the activity's layout views to its fields and sends their events to its handlers.
 * `bind` looks up each required view in `source` and casts it to the field's type. The add-contact
 * text, the send button and the edit-contact row send their clicks to `target.onClick`, and the
 * price field sends each text change to `target.onTextChanged`. `unbind` sets the twelve view
 * fields back to null.
 */
package com.lorderel.mbapp.module.inquiry.offer.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.lorderel.mbappa.R;

public class PostOfferInquiryActivity$$ViewBinder<T extends PostOfferInquiryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` throws instead of returning null when the id is missing from the
        // layout, and the quoted description names the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_add_contact, "field 'mTvAddContact' and method 'onClick'");
        target.mTvAddContact = finder.castView(view, R.id.tv_add_contact, "field 'mTvAddContact'");
        // `DebouncingOnClickListener` ignores further clicks until the current one has been
        // handled, so a quick double tap runs `onClick` only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice' and method 'onTextChanged'");
        target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
        ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(
                    java.lang.CharSequence p0
                    , int p1
                    , int p2
                    , int p3
            ) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(
                    java.lang.CharSequence p0
                    , int p1
                    , int p2
                    , int p3
            ) {
            }

            @Override
            public void afterTextChanged(
                    android.text.Editable p0
            ) {
            }
        });
        // These views only fill fields and get no listener, so a missing id fails here in the same
        // way as for the clickable views.
        target.mEtRemark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'"), R.id.et_remark, "field 'mEtRemark'");
        target.mRG0 = finder.castView(finder.findRequiredView(source, R.id.rg_0, "field 'mRG0'"), R.id.rg_0, "field 'mRG0'");
        target.mRG1 = finder.castView(finder.findRequiredView(source, R.id.rg_1, "field 'mRG1'"), R.id.rg_1, "field 'mRG1'");
        target.mTvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'"), R.id.tv_contact, "field 'mTvContact'");
        target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mTvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'"), R.id.tv_email, "field 'mTvEmail'");
        target.mLlContactInfo = finder.castView(finder.findRequiredView(source, R.id.ll_contact_info, "field 'mLlContactInfo'"), R.id.ll_contact_info, "field 'mLlContactInfo'");
        target.mIvArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        // The layout id `btn_send` fills the field `mBtnPost`; clicks on it go to the same
        // `onClick` as the other two clickable views.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnPost' and method 'onClick'");
        target.mBtnPost = finder.castView(view, R.id.btn_send, "field 'mBtnPost'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        target.mEtPriceUnit = finder.castView(finder.findRequiredView(source, R.id.et_price_unit, "field 'mEtPriceUnit'"), R.id.et_price_unit, "field 'mEtPriceUnit'");
        // The edit-contact row has no field, only a click binding, so `unbind` has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_edit_contact, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners attached in `bind` stay on their
        // views.
        target.mTvAddContact = null;
        target.mEtPrice = null;
        target.mEtRemark = null;
        target.mRG0 = null;
        target.mRG1 = null;
        target.mTvContact = null;
        target.mTvPhone = null;
        target.mTvEmail = null;
        target.mLlContactInfo = null;
        target.mIvArrow = null;
        target.mBtnPost = null;
        target.mEtPriceUnit = null;
    }
}
