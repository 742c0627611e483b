/*
 * Serves the carousel pages straight from the fragment's pageViews list. It reads that list on
 * every call, so the pager always sees the list's current contents.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** WikiFragment's carousel pages (its pageViews). */
class GuidePageAdapter extends PagerAdapter {
    private final WikiFragment fragment;

    GuidePageAdapter(WikiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the View itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is added to the pager and returned as its key, which isViewFromObject
        // relies on.
        container.addView(fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
