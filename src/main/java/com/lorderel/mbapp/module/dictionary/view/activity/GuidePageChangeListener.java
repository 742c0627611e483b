/*
 * Highlights the title of the selected NMR page. When the pager selects a page, each title view in
 * the owning activity's textViews array is first painted red and then repainted gray unless its
 * index matches, so only the selected title stays red. The activity must fill textViews before any
 * page is selected.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorderel.mbappa.R;

/**
 * viewPage select Title
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final MolDataDetailNmrActivity activity;

	GuidePageChangeListener(MolDataDetailNmrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Walks every title view; with position 1 of three, indexes 0 and 2 end gray and index 1
		// ends red.
		for (int i = 0; i < this.activity.textViews.length; i++) {
			((TextView)this.activity.textViews[i].findViewById(R.id.nmrtext)).setTextColor(this.activity.getResources().getColor(R.color.lorderel_font_red));
			if (position !=i) {
				((TextView)this.activity.textViews[i].findViewById(R.id.nmrtext)).setTextColor(this.activity.getResources().getColor(R.color.lorderel_font_gray_1));
			}
		}

	}
}
