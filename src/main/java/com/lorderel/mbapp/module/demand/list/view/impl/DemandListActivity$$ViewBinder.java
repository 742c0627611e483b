/*
 * Connects the demand list activity to its layout. It finds the ViewPager, wires the five tab
 * containers rl_top0 to rl_top4 to onTopItemClick through debouncing click listeners, and fills
 * three view arrays on the activity. Finder.arrayOf builds each array in argument order, so
 * position i of mTopText and mTopLayout is tv_i and rl_top i. The activity relies on that
 * alignment when it indexes by tab number. mPoints holds four views, one fewer than the five tabs.
 * unbind nulls the four fields and leaves the click listeners in place.
 */
package com.lorderel.mbapp.module.demand.list.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbappa.R;

public class DemandListActivity$$ViewBinder<T extends com.lorderel.mbapp.module.demand.list.view.impl.DemandListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // The description lists only the field, because no handler is bound to the pager.
        view = finder.findRequiredView(source, R.id.viewPage, "field 'mViewPage'");
        target.mViewPage = finder.castView(view, R.id.viewPage, "field 'mViewPage'");
        // These five lookups only attach listeners. The same views are fetched again below for
        // mTopLayout, so each tab container is found twice.
        view = finder.findRequiredView(source, R.id.rl_top0, "method 'onTopItemClick'");
        // The debouncing wrapper suppresses repeat taps until the previous click is handled.
        // Clicks the activity fires with performClick also pass through this listener.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onTopItemClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_top1, "method 'onTopItemClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onTopItemClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_top2, "method 'onTopItemClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onTopItemClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_top3, "method 'onTopItemClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onTopItemClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_top4, "method 'onTopItemClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onTopItemClick(p0);
                    }
                });
        // Every element is a required view, so a layout lacking any of these fourteen ids fails
        // the whole bind. Index order matters: mTopText[i] and mTopLayout[i] must belong to the
        // same tab.
        target.mTopText = Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv_0, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_1, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_2, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_3, "field 'mTopText'"), finder.<TextView>findRequiredView(source, R.id.tv_4, "field 'mTopText'")); target.mTopLayout = Finder.arrayOf(finder.<RelativeLayout>findRequiredView(source, R.id.rl_top0, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top1, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top2, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top3, "field 'mTopLayout'"), finder.<RelativeLayout>findRequiredView(source, R.id.rl_top4, "field 'mTopLayout'")); target.mPoints = Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.iv_point1, "field 'mPoints'"), finder.<ImageView>findRequiredView(source, R.id.iv_point2, "field 'mPoints'"), finder.<ImageView>findRequiredView(source, R.id.iv_point3, "field 'mPoints'"), finder.<ImageView>findRequiredView(source, R.id.iv_point4, "field 'mPoints'"));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped. The tab click listeners set in bind remain
        // attached to their views.
        target.mViewPage = null;
        target.mTopText = null;
        target.mTopLayout = null;
        target.mPoints = null;
    }
}
