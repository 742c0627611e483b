/*
 * Shows the user's name, phone, email and store name, all read from preferences, and marks an
 * unverified phone or email with "[未认证]". An unbound or unverified phone, and any email except a
 * verified one, leaves its row clickable. Tapping such a row opens BindingActivity with kind
 * "phone" or "email". init fills the screen once, and a MineReflashEvent delivered on the main
 * thread fills it again from the current preference values. Each fill also calls
 * DbService.updateSysMessage with "2" and posts a NewMsgEvent.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbappa.R;

import de.greenrobot.event.EventBus;

/**
 * 个人资料
 */

public class PersonalDataSettingActivity extends BaseActivity {

    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.rl_email)
    RelativeLayout mRlEmail;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;


    @Override
    public int setContentId() {
        return R.layout.activity_setting_personal_data;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        inflateData();
    }

    /**
     * Every preference value is turned from null into "" before StringUtils.isNull decides whether
     * to show it, so a missing value is handled like an empty one.
     */
    private void inflateData() {
        String username;
        if (PreferencesUtils.getUsername(this) != null) {
            username = PreferencesUtils.getUsername(this);
        } else {
            username = "";
        }

        mTvUsername.setText(username);
        String phoneNum;
        if (PreferencesUtils.getPhone(this) != null) {
            phoneNum = PreferencesUtils.getPhone(this);
        } else {
            phoneNum = "";
        }


        // The row starts locked. Each branch below then sets its final clickable state.
        mRlPhone.setClickable(false);
        // A phone is unverified when the mobile-verify flag is null or "0". Such a number, or no
        // number at all, keeps the row clickable to open BindingActivity. A verified number
        // locks the row and drops the arrow.
        if (!StringUtils.isNull(phoneNum)) {
            if (PreferencesUtils.getMobileVer(this) == null || PreferencesUtils.getMobileVer(this).equals("0")) {
                mRlPhone.setClickable(true);
                mTvPhone.setText(phoneNum + "[未认证]");
            } else {
                mRlPhone.setClickable(false);
                mTvPhone.setText(phoneNum);

                mTvPhone.setCompoundDrawables(null,null,null,null);
            }
        } else {
            mTvPhone.setText("未绑定");
            // setCompoundDrawablesWithIntrinsicBounds gives the arrow its natural size.
            // setCompoundDrawables would need bounds set on the drawable first.
            Drawable arrorDrawable=getResources().getDrawable(R.drawable.arror_right);

            mTvPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, arrorDrawable, null);
            mRlPhone.setClickable(true);

        }

        mRlEmail.setClickable(true);
        String email;
        if (PreferencesUtils.getEmail(this) != null) {
            email = PreferencesUtils.getEmail(this);
        } else {
            email = "";
        }
        if (!StringUtils.isNull(email)) {
            mRlEmail.setClickable(true);
            if (PreferencesUtils.getMailVerify(this) == null || PreferencesUtils.getMailVerify(this).equals("0")) {
               mTvEmail.setText(email + "[未认证]");
            } else {
                mTvEmail.setText(email);
               mRlEmail.setClickable(false);
                mTvEmail.setCompoundDrawables(null,null,null,null);

            }

        } else {
            mTvEmail.setText("未绑定");
            Drawable arrorDrawable=getResources().getDrawable(R.drawable.arror_right);
            mTvEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, arrorDrawable, null);

        }

        // country holds the English store name. The Chinese name wins whenever it is non-empty,
        // and the English name is used only as a fallback. For example, "" and "Shop A" shows
        // "Shop A", while two empty names show a blank.
        String country, storeNameCn;
        if (PreferencesUtils.getEnStoreName(this) != null) {
            country = PreferencesUtils.getEnStoreName(this);
        } else {
            country = "";
        }
        if (PreferencesUtils.getStoreName(this) != null) {
            storeNameCn = PreferencesUtils.getStoreName(this);
        } else {
            storeNameCn = "";
        }
        if (!StringUtils.isNull(storeNameCn)) {
            mTvStoreName.setText(storeNameCn);
        } else if (!StringUtils.isNull(country) && StringUtils.isNull(storeNameCn)) {
            mTvStoreName.setText(country);
        } else {
            mTvStoreName.setText("");
        }
        // These two calls run on every fill, including each refresh triggered by MineReflashEvent,
        // not only on first open.
        DbService.getInstance(this).updateSysMessage("2");

        EventBus.getDefault().post(new NewMsgEvent());
    }

    /**
     * Each click logs an analytics event under "personaldetail" and then opens BindingActivity,
     * with the extra "kind" telling it which item to bind.
     */
    @OnClick({R.id.rl_phone, R.id.rl_email})
    public void onSettingItemClick(View v) {
        switch (v.getId()) {

            case R.id.rl_phone:
                MobclickAgentEvents.actionEvent(this,
                        "personaldetail", "phone");
                Intent toBindingPhoneActivity = new Intent(this, BindingActivity.class).putExtra("kind", "phone");
                startActivity(toBindingPhoneActivity);
                break;


            case R.id.rl_email:
                MobclickAgentEvents.actionEvent(this,
                        "personaldetail", "email");
                Intent toBindingEmailActivity = new Intent(this, BindingActivity.class).putExtra("kind", "email");
                startActivity(toBindingEmailActivity);
                break;
        }
    }

    /**
     * EventBus calls this method on the main thread because of its name, so the views can be
     * touched directly.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MineReflashEvent event) {
        inflateData();
    }
}
