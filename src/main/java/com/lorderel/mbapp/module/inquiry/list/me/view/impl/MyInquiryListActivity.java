/*
 * Shows the user's own inquiries as five swipeable pages of MyInquiryListFragment, indexes 0 to 4,
 * under a row of five tabs. Taps and swipes both end in onTopItemClick, where
 * mCurrentSelectedIndex decides whether anything changes. It recolours labels, moves the pager and
 * logs an analytics event. init relies on the fields the view binder fills, builds the fragments
 * before the adapter needs them, selects tab 0, hides the points, requests inquiry lists for four
 * codes and posts a NewMsgEvent.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.Event.inquiry.PostInquiryEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbappa.R;

/**
 * 询盘列表  我的视图
 */
public class MyInquiryListActivity extends BaseActivity {

    MyInquiryListFragment[] fragments;

    @Bind(R.id.viewPage)
    ViewPager mViewPage;

    /**
     * Stays -1 until the first selection. onTopItemClick greys the old label only when this holds
     * a real index.
     */
    private int mCurrentSelectedIndex = -1;

    @Bind({R.id.tv_0,R.id.tv_1,R.id.tv_2,R.id.tv_3,R.id.tv_4})
    TextView[] mTopText;

    @Bind({R.id.rl_top0,R.id.rl_top1,R.id.rl_top2,R.id.rl_top3,R.id.rl_top4})
    RelativeLayout[] mTopLayout;

    @Bind({R.id.iv_point1,R.id.iv_point2,R.id.iv_point3,R.id.iv_point4})
    ImageView[] mPoints;

    @Override
    public int setContentId() {
        return R.layout.activity_my_inquiry_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Filled before the adapter is set, because both adapter methods index this array.
        fragments = new MyInquiryListFragment[]{MyInquiryListFragment.newInstance(0),MyInquiryListFragment.newInstance(1),MyInquiryListFragment.newInstance(2),
                MyInquiryListFragment.newInstance(3),MyInquiryListFragment.newInstance(4)};
        mViewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager()));

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position ) {
                // Keeps the highlight in step with swipes. A repeat of the current index is
                // ignored, so this cannot loop.
                // The tab's click handler sits on its layout, not on its text.
                mTopLayout[position].performClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Takes the same path as a tap on tab 0. The -1 start lets it through, and position 0 logs
        // no analytics event.
        mTopLayout[0].performClick();
        for (ImageView point:mPoints){
            point.setVisibility(View.GONE);
        }

        // Four reads for the stored user id with codes 1 to 4. Nothing they return is kept here.
        DbService.getInstance(MyInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"1");
        DbService.getInstance(MyInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"2");
        DbService.getInstance(MyInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"3");
        DbService.getInstance(MyInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"4");
        EventBus.getDefault().post(new NewMsgEvent());
    }

    /**
     * Closes this screen whenever EventBus delivers a PostInquiryEvent on the main thread.
     */
    public void onEventMainThread(PostInquiryEvent event){
        this.finish();
    }

    @OnClick({R.id.rl_top0,R.id.rl_top1,R.id.rl_top2,R.id.rl_top3,R.id.rl_top4})
    public void onTopItemClick(View view){
        // Parses the tag as the tab index. It must be a numeric string from 0 to 4, or this
        // throws.
        int position =  Integer.valueOf((String) view.getTag());

        if(position != mCurrentSelectedIndex){
            if(mCurrentSelectedIndex != -1)
                mTopText[mCurrentSelectedIndex].setTextColor(getResources().getColor(R.color.lorderel_font_gray_1));

            mTopText[position].setTextColor(getResources().getColor(R.color.primary_material_dark));
            // Stored before setCurrentItem, so the performClick that the page change triggers
            // finds the same index and stops. Tapping tab 3 from tab 1 greys tv_1, colours tv_3,
            // stores 3, shows page 3 and logs success.
            mCurrentSelectedIndex = position;
            mViewPage.setCurrentItem(position,true);

            switch (position){
                case 1:
                    MobclickAgentEvents.actionEvent(getContext(),"mineinquiry","wait");
                    break;
                case 2:
                    MobclickAgentEvents.actionEvent(getContext(),"mineinquiry","offer");
                    break;
                case 3:
                    MobclickAgentEvents.actionEvent(getContext(),"mineinquiry","success");
                    break;
                case 4:
                    MobclickAgentEvents.actionEvent(getContext(),"mineinquiry","cancle");
                    break;

                default:
                    break;

            }
        }

    }


        public class FragmentAdapter extends FragmentPagerAdapter{

        public FragmentAdapter(FragmentManager fm){super(fm);}

        @Override
        public Fragment getItem(int p) {
            // Returns the prebuilt instance for page p, from 0 to 4. The adapter asks only when
            // its manager lacks that page.
            return fragments[p];
        }
        @Override
        public int getCount() {
            return fragments.length;
        }
    }

}
