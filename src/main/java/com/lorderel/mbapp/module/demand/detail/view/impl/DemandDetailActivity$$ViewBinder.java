/*
 * Binds DemandDetailActivity's list view and its two buttons by view id, then clears them again.
 * bind looks up each required view in the source and casts it to the field's type, passing a field
 * description that ButterKnife puts in its error if the lookup or cast fails. unbind nulls the
 * same three fields so that the target stops holding the views.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class DemandDetailActivity$$ViewBinder<T extends DemandDetailActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mListview = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'");
        target.mBtn_inquiry = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_inquiry, "field 'mBtn_inquiry'"), R.id.btn_inquiry, "field 'mBtn_inquiry'");
        target.mBtn_lorderel = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_lorderel, "field 'mBtn_lorderel'"), R.id.btn_lorderel, "field 'mBtn_lorderel'");

    }

    @Override
    public void unbind(T target) {
        target.mListview = null;
        target.mBtn_inquiry = null;
        target.mBtn_lorderel = null;

    }
}
