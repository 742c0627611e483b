/*
 * Serves the molecule page's tabs to a pager. Position n gets the nth fragment and the nth title,
 * and the tab count is the number of fragments, so both lists must have the same length and order.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The molecule page's tabs: one fragment a tab, titled by the parallel list of titles. */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept as passed rather than copied, so changing them later changes what the
     * adapter returns.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
