/*
 * Shows the user's demand list as five pages in a ViewPager, with a row of five tabs above it. Tab
 * taps and page swipes both end up in onTopItemClick. A swipe's onPageSelected clicks the matching
 * tab, and the tab handler recolours the labels, records the selection, moves the pager and logs
 * an analytics event. init builds all five fragments once and selects tab 0 by clicking it. The
 * activity closes itself when a PostInquiryEvent arrives.
 */
package com.lorderel.mbapp.module.demand.list.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.Event.inquiry.PostInquiryEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbappa.R;

public class DemandListActivity extends BaseActivity {

    @Bind(R.id.viewPage)
    ViewPager mViewPage;
    @Bind({R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4})
    TextView[] mTopText;
    @Bind({R.id.rl_top0, R.id.rl_top1, R.id.rl_top2, R.id.rl_top3, R.id.rl_top4})
    RelativeLayout[] mTopLayout;
    @Bind({R.id.iv_point1, R.id.iv_point2, R.id.iv_point3, R.id.iv_point4})
    ImageView[] mPoints;

    /**
     * Built once in init. The adapter hands out these same instances, so page i always shows the
     * fragment created with index i.
     */
    DemandListFragment[] fragments;
    /**
     * -1 means no tab is selected yet, so the first click has no previous label to turn gray.
     */
    private int mCurrentSelectedIndex = -1;

    @Override
    public int setContentId() {
        return R.layout.activity_my_inquiry_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        fragments = new DemandListFragment[5];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = DemandListFragment.newInstance(i);
        }
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes. The round trip back into onTopItemClick
                // is stopped by its same-index check.
                mTopLayout[position].performClick();
            }
        });
        // Selects page 0 and colours its label, because nothing is selected before this.
        mTopLayout[0].performClick();
        // Every indicator dot is hidden, whatever page is shown.
        for (ImageView point : mPoints) {
            point.setVisibility(View.GONE);
        }
    }


    /**
     * Closes the list when a PostInquiryEvent is delivered to this handler.
     */
    public void onEventMainThread(PostInquiryEvent event) {
        finish();
    }


    @OnClick({R.id.rl_top0, R.id.rl_top1, R.id.rl_top2, R.id.rl_top3, R.id.rl_top4})
    public void onTopItemClick(View view) {
        // Each tab's tag must be the decimal string of its pager position, 0 to 4. A non-numeric
        // tag makes Integer.valueOf throw NumberFormatException.
        int clickIndex = Integer.valueOf((String) view.getTag());
        if (clickIndex == mCurrentSelectedIndex) {
            return;
        }
        if (mCurrentSelectedIndex != -1) {
            mTopText[mCurrentSelectedIndex].setTextColor(getResources().getColor(R.color.lorderel_font_gray_1));
        }
        mTopText[clickIndex].setTextColor(getResources().getColor(R.color.primary_material_dark));
        // The index must be stored before setCurrentItem. That call triggers onPageSelected, which
        // clicks this tab again, and the early return above then ends the loop.
        mCurrentSelectedIndex = clickIndex;
        mViewPage.setCurrentItem(clickIndex, true);
        // Tab 0 logs nothing. Tabs 1 to 4 each log a "minedemand" event with their own label.
        switch (clickIndex) {
            case 1:
                MobclickAgentEvents.actionEvent(getContext(), "minedemand", "wait");
                break;
            case 2:
                MobclickAgentEvents.actionEvent(getContext(), "minedemand", "offer");
                break;
            case 3:
                MobclickAgentEvents.actionEvent(getContext(), "minedemand", "success");
                break;
            case 4:
                MobclickAgentEvents.actionEvent(getContext(), "minedemand", "cancle");
                break;
        }

    }
}
