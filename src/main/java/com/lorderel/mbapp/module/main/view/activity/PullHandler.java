/*
 * Lets the pull-to-refresh frame start only when WikiFragment's mScrollView can scroll no further
 * up, checked on that view rather than on the content view passed in; a refresh reloads through
 * the presenter's onResume.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** WikiFragment's pull to refresh: reloads when its scroll view is at the top. */
class PullHandler implements PtrHandler {
    private final WikiFragment fragment;

    PullHandler(WikiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.presenter.onResume();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mScrollView, header);
    }
}
