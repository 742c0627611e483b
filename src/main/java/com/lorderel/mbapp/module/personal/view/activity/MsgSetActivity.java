/*
 * Edits the message-receiving settings: a master switch, three category flags for inquiry,
 * activity and news messages, each shown as a check image, and a daily time window in whole hours.
 * initValue loads the values from PreferencesUtils into fields, and the switch listener and
 * onClick change them in memory. onActivityResult takes a new window from TimeActivity. saveSet,
 * called from the back key and from the action bar's up button, writes everything back and
 * finishes the activity. A category image is visible only while the master switch is on and that
 * category's flag is "1".
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.personal.presenter.IMsgSetPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.MsgSetPresenter;
import com.lorderel.mbapp.module.personal.view.MsgSetView;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class MsgSetActivity extends AppCompatActivity implements View.OnClickListener, MsgSetView {

    /**
     * Request code for TimeActivity, checked in onActivityResult.
     */
    public static final int TIME_EVENT = 1;
    Context mContext;
    SwitchCompat mSwitchMsgReceive;
    ImageView mSwitchMsgInquiry;
    ImageView mSwitchMsgActivity;
    ImageView mSwitchMsgNews;
    private RelativeLayout timeLL, rl_inquiry, rl_activity, rl_consult;

    private TextView timeTextView;
    /**
     * Hours are two-digit strings; the defaults show as 07:00-21:00, and they are also used when
     * the stored value is blank or the text null.
     */
    private String receivedStartTime = "07";
    private String receivedEndTime = "21";
    private IMsgSetPresenter presenter;

    /**
     * Category flags: "1" means receive and shows the check image, and any other value counts as
     * off.
     */
    String receivedInquiry = "0";
    String receivedActivity = "0";
    String receivedNews = "0";

    private void initClickListener() {
        timeLL.setOnClickListener(this);
        rl_inquiry.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        rl_consult.setOnClickListener(this);
        mSwitchMsgReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows each image whose flag is "1"; unchecking hides all three but
                // keeps the flags, so checking again restores the same images.
                if (isChecked) {
                    // CompoundButton ignores setChecked with the state it already has and does not
                    // fire the listener, so this call does not recurse.
                    mSwitchMsgReceive.setChecked(true);
                    if ("1".equals(receivedInquiry)) {
                        mSwitchMsgInquiry.setVisibility(View.VISIBLE);
                    } else {
                        mSwitchMsgInquiry.setVisibility(View.GONE);
                    }

                    if ("1".equals(receivedActivity)) {
                        mSwitchMsgActivity.setVisibility(View.VISIBLE);
                    } else {
                        mSwitchMsgActivity.setVisibility(View.GONE);
                    }

                    if ("1".equals(receivedNews)) {
                        mSwitchMsgNews.setVisibility(View.VISIBLE);
                    } else {
                        mSwitchMsgNews.setVisibility(View.GONE);
                    }

                } else {
                    mSwitchMsgReceive.setChecked(false);
                    mSwitchMsgInquiry.setVisibility(View.GONE);
                    mSwitchMsgActivity.setVisibility(View.GONE);
                    mSwitchMsgNews.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initLayout() {
        // Must run after setContentView and before initClickListener and initValue, both of which
        // use these views.
        mSwitchMsgReceive = (SwitchCompat) findViewById(R.id.switch_newmsg);
        mSwitchMsgInquiry = (ImageView) findViewById(R.id.switch_inquiry);
        mSwitchMsgActivity = (ImageView) findViewById(R.id.switch_activity);
        mSwitchMsgNews = (ImageView) findViewById(R.id.switch_consult);
        timeLL = (RelativeLayout) findViewById(R.id.timeLL);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        rl_inquiry = (RelativeLayout) findViewById(R.id.rl_inquiry);
        rl_activity = (RelativeLayout) findViewById(R.id.rl_activity);
        rl_consult = (RelativeLayout) findViewById(R.id.rl_consult);

    }

    private void initValue() {
        // The presenter gets this activity as its MsgSetView, whose setCodeError shows errors as
        // toasts.
        presenter = new MsgSetPresenter(this, mContext);

        // The flags are read before the switch is set below, because setChecked fires the listener
        // registered in initClickListener, and that listener reads them.
        receivedStartTime = PreferencesUtils.getMsgStart(this);
        receivedEndTime = PreferencesUtils.getMsgEnd(this);
        receivedInquiry = PreferencesUtils.getMsgInquire(this);
        receivedActivity = PreferencesUtils.getMsgActivity(this);
        receivedNews = PreferencesUtils.getMsgConsult(this);

        // A stored hour that is null, blank or the literal text null falls back to the default;
        // for example, a stored " " start gives 07.
        if (receivedStartTime == null || "".equals(receivedStartTime.trim()) || "null".equals(receivedStartTime.trim())) {
            receivedStartTime = "07";
        }

        if (receivedEndTime == null || "".equals(receivedEndTime.trim()) || "null".equals(receivedEndTime.trim())) {
            receivedEndTime = "21";
        }

        // Both branches show the same window text; only the unchecked branch hides the images, and
        // the checked case is handled just below.
        if ("1".equals(PreferencesUtils.getMsgRecive(this))) {

            mSwitchMsgReceive.setChecked(true);
            timeTextView.setText(receivedStartTime + ":00" + "-" + receivedEndTime + ":00");
        } else {
            mSwitchMsgReceive.setChecked(false);
            timeTextView.setText(receivedStartTime + ":00" + "-" + receivedEndTime + ":00");

            mSwitchMsgInquiry.setVisibility(View.GONE);
            mSwitchMsgActivity.setVisibility(View.GONE);
            mSwitchMsgNews.setVisibility(View.GONE);

        }

        if (mSwitchMsgReceive.isChecked()) {
            if ("1".equals(receivedInquiry)) {
                mSwitchMsgInquiry.setVisibility(View.VISIBLE);
            } else {
                mSwitchMsgInquiry.setVisibility(View.GONE);
            }

            if ("1".equals(receivedActivity)) {
                mSwitchMsgActivity.setVisibility(View.VISIBLE);
            } else {
                mSwitchMsgActivity.setVisibility(View.GONE);
            }

            if ("1".equals(receivedNews)) {
                mSwitchMsgNews.setVisibility(View.VISIBLE);
            } else {
                mSwitchMsgNews.setVisibility(View.GONE);
            }

        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit changes; setAttributes applies it to the window.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_CANCELED result with data is taken; its startTime and endTime extras
        // replace the hours and the label, so "08" and "20" show as 08:00-20:00. Nothing is stored
        // until saveSet runs.
        if (requestCode == TIME_EVENT && resultCode == RESULT_CANCELED) {
            if (null != data) {
                receivedStartTime = data.getStringExtra("startTime");
                receivedEndTime = data.getStringExtra("endTime");
                timeTextView.setText(receivedStartTime + ":00" + "-" + receivedEndTime + ":00");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeLL:
                MobclickAgentEvents.actionEvent(this, "msgset", "timeset");
                Intent intent = new Intent(mContext, TimeActivity.class);

                // Sends the current window as start:end, which is "07:21" for the defaults.
                intent.putExtra("selectTime", receivedStartTime + ":" + receivedEndTime);
                startActivityForResult(intent, TIME_EVENT);
                break;

            case R.id.rl_inquiry:
                MobclickAgentEvents.actionEvent(this, "msgset", "inquirymsg");
                // Category taps change nothing while the master switch is off.
                if (mSwitchMsgReceive.isChecked()) {
                    if ("1".equals(receivedInquiry)) {
                        receivedInquiry = "0";
                        mSwitchMsgInquiry.setVisibility(View.GONE);
                    } else {
                        receivedInquiry = "1";
                        mSwitchMsgInquiry.setVisibility(View.VISIBLE);
                    }

                    // When inquiry and news are both off, the master switch is turned off and its
                    // listener hides all the images. Example: with inquiry "1" and news "0", a tap
                    // sets inquiry to "0" and unchecks the master. The activity flag takes no part
                    // in this check.
                    if ("0".equals(receivedInquiry) && "0".equals(receivedNews)) {
                        mSwitchMsgReceive.setChecked(false);
                    }
                }

                break;

            case R.id.rl_activity:
                // Unlike the other two rows, this one logs no event and never unchecks the master
                // switch.
                if (mSwitchMsgReceive.isChecked()) {
                    if ("1".equals(receivedActivity)) {
                        receivedActivity = "0";
                        mSwitchMsgActivity.setVisibility(View.GONE);

                    } else {
                        receivedActivity = "1";
                        mSwitchMsgActivity.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.rl_consult:
                MobclickAgentEvents.actionEvent(this, "msgset", "newsmsg");
                if (mSwitchMsgReceive.isChecked()) {
                    if ("1".equals(receivedNews)) {
                        receivedNews = "0";
                        mSwitchMsgNews.setVisibility(View.GONE);
                    } else {
                        receivedNews = "1";
                        mSwitchMsgNews.setVisibility(View.VISIBLE);
                    }

                    if ("0".equals(receivedInquiry) && "0".equals(receivedNews)) {
                        mSwitchMsgReceive.setChecked(false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeset);
        mContext = this;
        setActionBar();
        initLayout();
        initClickListener();
        initValue();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // saveSet finishes the activity, so the key is consumed here and not passed to the
            // superclass.
            saveSet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up saves and finishes through saveSet; the superclass call below still runs.
                saveSet();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private final String mPageName = "MsgSetActivity";

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs the analytics page session with the one started in onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }




    public void saveSet() {
        // The master switch is stored as "1" or "0", while the category flags and hours are
        // written as the fields hold them, each through the application context.
        PreferencesUtils.setMsgRecive(MbApplication.getInstance(), mSwitchMsgReceive.isChecked() ? "1" : "0");
        PreferencesUtils.setMsgInquire(MbApplication.getInstance(), receivedInquiry);
        PreferencesUtils.setMsgActivity(MbApplication.getInstance(), receivedActivity);
        PreferencesUtils.setMsgConsult(MbApplication.getInstance(), receivedNews);
        PreferencesUtils.setMsgStart(MbApplication.getInstance(), receivedStartTime);
        PreferencesUtils.setMsgEnd(MbApplication.getInstance(), receivedEndTime);

        finish();

    }

    public void setActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//>=4.4提供沉浸式状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }
        android.support.v7.app.ActionBar mActionBar = getSupportActionBar();
        // getSupportActionBar() must be non-null, so the theme has to provide an action bar.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle(R.string.title_setmsgtitle);

    }

    @Override
    public void setSuccess() {
    }

    @Override
    public void setCodeError(String errorMsg) {
        // Shows errorMsg as a short toast on this activity.
        ToastUtils.showShortMSG(MsgSetActivity.this, errorMsg);
    }
}
