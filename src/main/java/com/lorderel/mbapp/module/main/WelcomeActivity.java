/*
 * Shows the welcome layout for two seconds, then opens the main screen for a stored login or the
 * login screen otherwise. onCreate reads the login flag once and schedules a Timer task with it.
 * The task runs on the Timer's own thread, where it starts the next screen and finishes this one.
 * onResume and onPause pair page-start/page-end and resume/pause reports to the analytics and push
 * SDKs.
 */
package com.lorderel.mbapp.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页
 */
public class WelcomeActivity extends Activity {

    /**
     * 运行环境
     */
    private Context mContext;
    /**
     * 统计名称
     */
    private final String mPageName = "WelcomeActivity";

    /**
     * Milliseconds before the next screen opens.
     */
    private final int delayTime = 2000;

    /** Cancelled in onDestroy, so its thread ends and a closed screen opens nothing. */
    private Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        mContext = this;

        //初始化组件
        initLayout();
        //初始化点击事件
        initClickListener();

        //判断是否为自动登录 进入下一页面
        Intent intent = new Intent();
        // The flag is read once, before the delay, so a change during the two seconds does not
        // change the target screen.
        String login = PreferencesUtils.getLogin(mContext);
        mTimer = new Timer();
        mTimer.schedule(new OpenNextScreenTask(this, login, intent), delayTime);
    }

    /**
     * 组件初始化
     */
    private void initLayout() {

    }

    /**
     * 点击事件
     */
    private void initClickListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        JPushInterface.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //友盟统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        JPushInterface.onResume(mContext);
    }

    /** WelcomeActivity's timer: after the delay, the main screen when logged in, else login. */
    private static class OpenNextScreenTask extends TimerTask {
        private final WelcomeActivity activity;
        private final String login;
        private final Intent intent;

        OpenNextScreenTask(WelcomeActivity activity, String login, Intent intent) {
            this.activity = activity;
            this.login = login;
            this.intent = intent;
        }

        @Override
        public void run() {
            // Example: login "1" opens MainActivity; "0", null or any other value opens
            // LoginActivity.
            intent.setClass(activity, "1".equals(login) ? MainActivity.class : LoginActivity.class);
            activity.startActivity(intent);
            // finish removes the welcome screen, so Back from the next screen does not return to
            // it.
            activity.finish();
        }
    }
}
