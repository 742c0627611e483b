/*
 * Shows a customer's inquiries as five swipeable pages, each a CusInquiryListFragment for index 0
 * to 4, under a row of five tabs. Tab taps and page swipes both end in onTopItemClick, which
 * recolours the labels, moves the pager and logs an analytics event. mCurrentSelectedIndex is the
 * shared state that stops repeats. init relies on the fields the view binder fills, builds the
 * fragments before the adapter reads them, selects tab 0, hides the points, requests inquiry lists
 * for six code strings and posts a NewMsgEvent.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import android.content.Intent;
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
import com.lorderel.mbapp.module.Event.inquiry.OfferEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.offer.view.impl.PostOfferInquiryActivity;
import com.lorderel.mbappa.R;

/**
 * 询盘列表  客户视图
 */
public class CusInquiryListActivity extends BaseActivity {

    /**
     * Built in init. The adapter hands out these instances, so fragments[p] is page p.
     */
    CusInquiryListFragment[] fragments;

    @Bind(R.id.viewPage)
    ViewPager mViewPage;

    /**
     * -1 means no tab has been chosen yet, so the first onTopItemClick has no earlier label to
     * grey out.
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
        return R.layout.activity_cus_inquiry_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must be filled before setAdapter, because getItem and getCount both read this array.
        fragments = new CusInquiryListFragment[]{CusInquiryListFragment.newInstance(0),CusInquiryListFragment.newInstance(1),CusInquiryListFragment.newInstance(2),
                CusInquiryListFragment.newInstance(3),CusInquiryListFragment.newInstance(4)};
        mViewPage.setAdapter(new CusFragmentAdapter(getSupportFragmentManager()));

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position ) {
                // Keeps the tab highlight in step with swipes. A repeat of the current index is
                // ignored, so setCurrentItem cannot loop back here.
                // The tab's click handler sits on its layout, not on its text.
                mTopLayout[position].performClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects tab 0 by the same path as a tap. With the index still -1, the click passes the
        // repeat check, colours tv_0, stores 0 and moves the pager. Position 0 matches no
        // analytics case, so nothing is logged.
        mTopLayout[0].performClick();
        for (ImageView point:mPoints){
            point.setVisibility(View.GONE);
        }

        // Six reads for the stored user id, each with a different code string. No result is kept
        // here.
        DbService.getInstance(CusInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"5");
        DbService.getInstance(CusInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"7");
        DbService.getInstance(CusInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"6");
        DbService.getInstance(CusInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"8");
        DbService.getInstance(CusInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"9");
        DbService.getInstance(CusInquiryListActivity.this).readInquiryList(PreferencesUtils.getUserId(this),"10");
        EventBus.getDefault().post(new NewMsgEvent());
    }


    /** A row's offer button: the offer form for that inquiry and row. */
    public void onEventMainThread(OfferEvent event) {
        // The offer form receives the inquiry id and row position under these extra keys.
        Intent intent = new Intent(this, PostOfferInquiryActivity.class);
        intent.putExtra("inquiry_id", event.inquiry_id);
        intent.putExtra("position", event.position);
        startActivity(intent);
    }

    @OnClick({R.id.rl_top0,R.id.rl_top1,R.id.rl_top2,R.id.rl_top3,R.id.rl_top4})
    public void onTopItemClick(View view){
        // The tag must be a numeric string from 0 to 4. A missing or non-numeric tag throws
        // NumberFormatException, and a larger number overruns mTopText.
        int position =  Integer.valueOf((String) view.getTag());

        if(position != mCurrentSelectedIndex){
            if(mCurrentSelectedIndex != -1)
                mTopText[mCurrentSelectedIndex].setTextColor(getResources().getColor(R.color.lorderel_font_gray_1));

            mTopText[position].setTextColor(getResources().getColor(R.color.primary_material_dark));
            // The index is stored before setCurrentItem, because the page change that call fires
            // clicks this tab again and must hit the repeat guard. Tapping tab 2 while on tab 0
            // greys tv_0, colours tv_2, stores 2, scrolls to page 2 and logs offer.
            mCurrentSelectedIndex = position;
            mViewPage.setCurrentItem(position,true);

            switch (position){
                case 1:
                    MobclickAgentEvents.actionEvent(getContext(),"cusdemand","wait");
                    break;
                case 2:
                    MobclickAgentEvents.actionEvent(getContext(),"cusdemand","offer");
                    break;
                case 3:
                    MobclickAgentEvents.actionEvent(getContext(),"cusdemand","success");
                    break;
                case 4:
                    MobclickAgentEvents.actionEvent(getContext(),"cusdemand","cancle");
                    break;

                default:
                    break;

            }
        }

    }


    public class CusFragmentAdapter extends FragmentPagerAdapter{

        public CusFragmentAdapter(FragmentManager fm){super(fm);}

        @Override
        public Fragment getItem(int p) {
            return fragments[p];
        }
        @Override
        public int getCount() {
            return fragments.length;
        }
    }

}
