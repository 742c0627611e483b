/*
 * Connects the detail screen's fields to its layout and releases them again. bind looks up each of
 * the fifteen views by resource id within the source, casts it to the field's declared type and
 * stores it on the target, and unbind sets the same fifteen fields back to null. The two methods
 * must list the same fields, so a view added to one has to be added to the other.
 */
package com.lorderel.mbapp.module.inquiry.customer.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class CustomerInquiryDetailActivity$$ViewBinder<T extends CustomerInquiryDetailActivity> implements ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails when the id is absent, and castView fails
     * when the view has the wrong type; the quoted field name goes into either error message. The
     * order of the pairs does not matter, because each field is set on its own, and the single
     * local view is reused for every lookup.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_cas, "field 'mTvCas'");
        target.mTvCas = finder.castView(view, R.id.tv_cas, "field 'mTvCas'");
        view = finder.findRequiredView(source, R.id.tv_intention, "field 'mTvIntention'");
        target.mTvIntention = finder.castView(view, R.id.tv_intention, "field 'mTvIntention'");
        view = finder.findRequiredView(source, R.id.tv_purity, "field 'mTvPurity'");
        target.mTvPurity = finder.castView(view, R.id.tv_purity, "field 'mTvPurity'");
        view = finder.findRequiredView(source, R.id.tv_quality, "field 'mTvQuality'");
        target.mTvQuality = finder.castView(view, R.id.tv_quality, "field 'mTvQuality'");
        view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
        target.mTvNote = finder.castView(view, R.id.tv_note, "field 'mTvNote'");
        view = finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'");
        target.mTvSn = finder.castView(view, R.id.tv_sn, "field 'mTvSn'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart'");
        target.mTvTimeStart = finder.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'");
        view = finder.findRequiredView(source, R.id.tv_expiry_time, "field 'mTvExpiryTime'");
        target.mTvExpiryTime = finder.castView(view, R.id.tv_expiry_time, "field 'mTvExpiryTime'");
        view = finder.findRequiredView(source, R.id.ll_complain, "field 'mLlComplain'");
        target.mLlComplain = finder.castView(view, R.id.ll_complain, "field 'mLlComplain'");
        view = finder.findRequiredView(source, R.id.btn_0, "field 'mBtn0'");
        target.mBtn0 = finder.castView(view, R.id.btn_0, "field 'mBtn0'");
        view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'");
        target.mBtn1 = finder.castView(view, R.id.btn_1, "field 'mBtn1'");
        view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'");
        target.mBtn2 = finder.castView(view, R.id.btn_2, "field 'mBtn2'");
        view = finder.findRequiredView(source, R.id.btn_3, "field 'mBtn3'");
        target.mBtn3 = finder.castView(view, R.id.btn_3, "field 'mBtn3'");
    }

    /**
     * Nulls every field that bind sets, so the target stops holding its views after unbinding;
     * nothing else on the target is touched.
     */
    @Override public void unbind(T target) {
        target.mTvName = null;
        target.mTvCas = null;
        target.mTvIntention = null;
        target.mTvPurity = null;
        target.mTvQuality = null;
        target.mTvNote = null;
        target.mTvSn = null;
        target.mTvState = null;
        target.mTvTimeStart = null;
        target.mTvExpiryTime = null;
        target.mLlComplain = null;
        target.mBtn0 = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
    }
}
