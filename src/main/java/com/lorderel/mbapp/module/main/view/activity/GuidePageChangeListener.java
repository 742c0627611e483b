/*
 * Keeps the banner's dot indicators in step with the pager: when a page is selected it marks that
 * page's dot selected and every other dot normal, reading the dot array directly from the fragment
 * it was built with.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.support.v4.view.ViewPager;

import com.lorderel.mbappa.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private final WikiFragment fragment;

    GuidePageChangeListener(WikiFragment wikiFragment) {
        this.fragment = wikiFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes imageViews holds one dot per page, so position must be below its length.
        for (int i = 0; i < fragment.imageViews.length; i++) {
            fragment.imageViews[position]
                    .setBackgroundResource(R.drawable.circle_selected);
            if (position != i) {
                fragment.imageViews[i]
                        .setBackgroundResource(R.drawable.circle_normal);
            }
        }
    }
}
