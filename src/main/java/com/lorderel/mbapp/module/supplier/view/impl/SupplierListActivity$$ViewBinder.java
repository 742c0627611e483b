/*
 * Fills the activity's drawer and filter-container fields from a view tree: bind finds each
 * required view by id in source and casts it to the field's type, failing with the quoted field
 * name when a view is missing, and unbind sets both fields back to null.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class SupplierListActivity$$ViewBinder<T extends SupplierListActivity> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
		target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
		view = finder.findRequiredView(source, R.id.supplier_view, "field 'mSupplierView'");
		target.mSupplierView = finder.castView(view, R.id.supplier_view, "field 'mSupplierView'");
	}

	@Override
	public void unbind(T target) {
		target.mDrawerLayout = null;
		target.mSupplierView = null;
	}
}
