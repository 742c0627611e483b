/*
 * Binds the inquiry screen's widget fields and listeners to its inflated layout through
 * ButterKnife's Finder. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target. The string passed with each lookup names the field or method in the
 * error raised when that id is absent. The quantity, purity and phone fields forward text changes
 * to target.onTextChanged, and the post button and privacy link forward taps to target.onclick.
 * unbind clears the same view fields that bind set.
 */
package com.lorderel.mbapp.module.inquiry.post.view.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

/**
 * T is bounded by PostInquiryActivity, so each assignment can reach that activity's
 * package-visible fields directly.
 */
public class PostInquiryActivity$$ViewBinder<T extends PostInquiryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is checked against the field's declared type by castView, so a layout
        // element of the wrong class fails here rather than at first use.
        target.mTvTop = finder.castView((View) finder.findRequiredView(source, R.id.tv_top, "field 'mTvTop'"), R.id.tv_top, "field 'mTvTop'");
        target.mName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mIvIcon0 = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_0, "field 'mIvIcon0'"), R.id.iv_icon_0, "field 'mIvIcon0'");
        target.mIvIcon1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1'"), R.id.iv_icon_1, "field 'mIvIcon1'");
        target.mIvIcon2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2'"), R.id.iv_icon_2, "field 'mIvIcon2'");
        target.mIvIcon3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3'"), R.id.iv_icon_3, "field 'mIvIcon3'");
        target.mIvIcon4 = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_4, "field 'mIvIcon4'"), R.id.iv_icon_4, "field 'mIvIcon4'");
        target.mTvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
        target.mRlSupplier = finder.castView((View) finder.findRequiredView(source, R.id.rl_supplier, "field 'mRlSupplier'"), R.id.rl_supplier, "field 'mRlSupplier'");
        View view;
        // One lookup serves both the field and the watcher, which is why the description names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.et_quality, "field 'mEtQuality' and method 'onTextChanged'");
        target.mEtQuality = finder.castView(view, R.id.et_quality, "field 'mEtQuality'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only the new text is forwarded; start, before and count are dropped, so the activity
            // re-reads all three fields instead of using the change range.
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            // TextWatcher requires this method and afterTextChanged; both stay empty because only
            // the change notification is bound.
            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
            }
        });
        target.mSpUnit = finder.castView((View) finder.findRequiredView(source, R.id.sp_unit, "field 'mSpUnit'"), R.id.sp_unit, "field 'mSpUnit'");
        View view1;
        // The purity field gets its own watcher instance, but it calls the same activity method as
        // the quantity field.
        view1 = finder.findRequiredView(source, R.id.et_purity, "field 'mEtPurity' and method 'onTextChanged'");
        target.mEtPurity = finder.castView(view1, R.id.et_purity, "field 'mEtPurity'");
        ((TextView) view1).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
            }
        });
        target.mEtContact = finder.castView((View) finder.findRequiredView(source, R.id.et_contact, "field 'mEtContact'"), R.id.et_contact, "field 'mEtContact'");
        View view2;
        // The phone field is one of the three inputs whose change re-evaluates the post button;
        // contact, email and note are bound without watchers.
        view2 = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onTextChanged'");
        target.mEtPhone = finder.castView(view2, R.id.et_phone, "field 'mEtPhone'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
            }
        });
        target.mEtEmail = finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'");
        target.mEtNote = finder.castView((View) finder.findRequiredView(source, R.id.et_note, "field 'mEtNote'"), R.id.et_note, "field 'mEtNote'");
        View view3;
        view3 = finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onclick'");
        target.mBtnPost = finder.castView(view3, R.id.btn_post, "field 'mBtnPost'");
        // DebouncingOnClickListener drops further taps until the main thread re-enables it, so a
        // quick double tap does not post the inquiry twice.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.mSwitchAgree = finder.castView((View) finder.findRequiredView(source, R.id.switch_agree, "field 'mSwitchAgree'"), R.id.switch_agree, "field 'mSwitchAgree'");
        View view4;
        // tv_private is looked up only for its click listener and has no field, so unbind has
        // nothing to clear for it.
        view4 = finder.findRequiredView(source, R.id.tv_private, "method 'onclick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Only the view fields are reset to null; the watchers and click listeners attached in bind
     * are not removed here.
     */
    @Override public void unbind(T target) {
        target.mTvTop = null;
        target.mName = null;
        target.mIvIcon0 = null;
        target.mIvIcon1 = null;
        target.mIvIcon2 = null;
        target.mIvIcon3 = null;
        target.mIvIcon4 = null;
        target.mTvLocation = null;
        target.mRlSupplier = null;
        target.mEtQuality = null;
        target.mSpUnit = null;
        target.mEtPurity = null;
        target.mEtContact = null;
        target.mEtPhone = null;
        target.mEtEmail = null;
        target.mEtNote = null;
        target.mBtnPost = null;
        target.mSwitchAgree = null;
    }
}
