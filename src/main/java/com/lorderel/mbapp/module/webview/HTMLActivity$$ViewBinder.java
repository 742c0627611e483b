/*
 * Fills HTMLActivity's web view field: bind finds the required view by id in source, casts it and
 * assigns it, naming the field if it is missing; unbind clears it.
 */
package com.lorderel.mbapp.module.webview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class HTMLActivity$$ViewBinder<T extends HTMLActivity> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
	}

	@Override
	public void unbind(T target) {
		target.mWebView = null;
	}
}
