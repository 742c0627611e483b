/*
 * Shows a start page and then does one of two things. Normally it opens the main screen after a
 * delay. When CommonUtil reports update mode, it shows a swipeable guide of four images that ends
 * in an Enter button. All timing goes through one Handler whose messages come back to
 * handleMessage: the plain path posts SHOW_START_PAGE to open MainActivity after 3000 ms, and the
 * guide path posts SHOW_START_PAGE_SP to swap the start page for the guide after 1000 ms. The
 * pager and the radio-button indicator drive each other, and both exits go through loadMainAPP.
 */
package com.lorderel.mbapp.module.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.splash.util.CommonUtil;
import com.lorderel.mbapp.module.splash.util.SharePerferencesUtil;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Message codes read by handleMessage. 1 swaps the start page for the guide, and 2 opens the
     * main screen.
     */
    private static final int SHOW_START_PAGE_SP = 1;
    private static final int SHOW_START_PAGE = 2;

    @Bind(R.id.rl_splash)
    RelativeLayout mRlSplash;
    @Bind(R.id.rl_startPage)
    RelativeLayout mRlStartPage;
    @Bind(R.id.vp_splash)
    ViewPager mVpSplash;
    @Bind(R.id.rg_point)
    RadioGroup mRgPoint;
    @Bind(R.id.btn_enter)
    ImageButton mBtnEnter;

    /**
     * Must be created in init before any showStartPage call, because showStartPage posts through
     * it. onDestroy clears its pending messages.
     */
    private Handler mHandler;

    private Context mContext;
    /**
     * Reported to MobclickAgent in both onResume and onPause, so page start and page end are
     * paired under one name.
     */
    private final String mPageName = "SplashActivity";

    /**
     * 引导页图片id
     */
    int[] splash_imgs = new int[]{
            R.drawable.splash0,
            R.drawable.splash1,
            R.drawable.splash2,
            R.drawable.splash3
    };

    /**
     * Holds one view per guide image, filled in showSplash and handed out by SplashAdapter. Its
     * length of 4 sets the page count and the last-page index 3 that is used for the Enter button.
     */
    ImageView[] splash_imageViews = new ImageView[splash_imgs.length];

    private void init() {
        // Messages sent through this handler come back to handleMessage on the thread running
        // onCreate.
        mHandler = new Handler(this);

        // Both branches show the start page first. Only the guide branch later replaces it.
        if (CommonUtil.isUpdateMode(this)) {
            //启动引导页
            showSplash();
        } else {
            //启动开始页面
            showStartPage(SHOW_START_PAGE, 3000);
        }
    }

    /**
     * 加载主页面
     */
    private void loadMainAPP() {
        //保存版本号
        SharePerferencesUtil.saveVersion(this);
        startActivity(new Intent(SplashActivity.this,
                MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing Back in the main screen
        // does not return here.
        SplashActivity.this.finish();
    }


    /**
     * 启动引导页
     */
    private void showSplash() {
        //展示启动页
        showStartPage(SHOW_START_PAGE_SP, 1000);

        //通过循环为容器添加四个ImageView
        for (int i = 0; i < splash_imgs.length; i++) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.point2viewpage, null);
            // The tag stores the page index. The checked-change listener reads it back to move the
            // pager.
            radioButton.setTag(i);
            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.cb_splash_selector));
            // The 10 px left padding spaces the indicator dots apart.
            radioButton.setPadding(10, 0, 0, 0);
            //将单选按钮加入到指示器中显示
            mRgPoint.addView(radioButton);


            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // 向ImageView加载引导图片
            Picasso.with(this).load(splash_imgs[i]).into(imageView);
            // Full-size params make each page fill the pager.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            splash_imageViews[i] = imageView;
        }

        //首次设置第一个单选按钮被选中
        mRgPoint.check(mRgPoint.getChildAt(0).getId());

        // The adapter is set after the loop because it reads splash_imageViews, which must be
        // complete by then.
        mVpSplash.setAdapter(new SplashAdapter());
        // With two pages kept on each side of the current one, only a page three steps away is
        // ever removed and re-added.
        mVpSplash.setOffscreenPageLimit(2);
        mVpSplash.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The Enter button shows, fading in, on the last page only; any earlier
                // position hides it again.
                if (position < splash_imageViews.length - 1) {
                    mBtnEnter.setVisibility(View.GONE);

                } else if (position


                        == splash_imageViews.length - 1 && mBtnEnter.getVisibility() != View.VISIBLE) {
                    // The visibility check stops the fade from restarting on every scroll callback
                    // while the pager rests on page 3. While dragging from page 2 to page 3,
                    // position stays 2, so the button stays hidden until page 3 is reached.
                    Animation loadAnimation = AnimationUtils.loadAnimation(SplashActivity
                            .this, R.anim.alpha_in0);
                    mBtnEnter.setAnimation(loadAnimation);
                    mBtnEnter.setVisibility(View.VISIBLE);
                }
            }

            // This check also fires the group's listener, which calls setCurrentItem with the page
            // that is already shown.
            @Override
            public void onPageSelected(int position) {
                //选中对应的单选按钮
                mRgPoint.check(mRgPoint.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The listener is attached after the first check in showSplash, so that initial check does
        // not move the pager.
        mRgPoint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The unboxing cast expects every child of the group to carry the Integer tag set
                // in showSplash.
                int index = (int) group.findViewById(checkedId).getTag();
                mVpSplash.setCurrentItem(index);
            }
        });
    }

    /**
     * 启动开始页面
     *
     * @param delayTime
     */
    private void showStartPage(int message, long delayTime) {
        mRlStartPage.setVisibility(View.VISIBLE);
        // obtainMessage ties the message to mHandler, so sendMessageDelayed hands it back to
        // handleMessage after delayTime milliseconds.
        Message msg = mHandler.obtainMessage();
        msg.what = message;
        mHandler.sendMessageDelayed(msg, delayTime);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Codes other than the two constants fall through and are ignored.
        switch (msg.what) {
            case SHOW_START_PAGE:
                loadMainAPP();
                break;

            case SHOW_START_PAGE_SP:
                mRlStartPage.setVisibility(View.GONE);
                mRlSplash.setVisibility(View.VISIBLE);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well. That method does
        // nothing here, because the Handler is not subclassed.
        return false;
    }

    /**
     * 进入按钮点击事件
     */
    @OnClick(R.id.btn_enter)
    public void onClick(View view) {
        // This is the same exit as the timed path.
        loadMainAPP();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the window settings are in place
        // before the layout is set.
        CommonUtil.showFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        JPushInterface.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        JPushInterface.onResume(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A start page left with Back opens nothing afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 闪屏界面viewPage适配器
     */
    private class SplashAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return splash_imageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its view itself, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each image view is built once and reused. Adding it again works because destroyItem
            // has already removed it from the pager.
            container.addView(splash_imageViews[position]);
            return splash_imageViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

}
