package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager that, once started, moves to the next page every interval, back to the first after the last. */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 5000;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        running = true;
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(next);
    }

    /** Milliseconds between pages; a running timer restarts with it. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (running) {
            startAutoScroll();
        }
    }
}
