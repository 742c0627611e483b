/*
 * Collects three password entries and hands them as one string array to a ModifyPswPresenterImpl
 * when the post button is pressed. init creates the presenter and disables the button. Every edit
 * in any of the three fields reruns onTextChanged, which checks all three and enables the red
 * button only when none is empty.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.setting.presenter.impl.ModifyPswPresenterImpl;
import com.lorderel.mbapp.module.setting.view.ModifyPswView;
import com.lorderel.mbappa.R;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPswView {
    @Bind(R.id.et_pwd0)
    EditText    mEtPwd0;
    @Bind(R.id.et_pwd1)
    EditText    mEtPwd1;
    @Bind(R.id.et_pwd2)
    EditText    mEtPwd2;
    @Bind(R.id.btn_post)
    Button      mBtnPost;
    ModifyPswPresenterImpl  mPresenter;

    @Override
    public int setContentId() {
        return R.layout.activity_setting_modify_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new ModifyPswPresenterImpl(this);
        // Starts gray and unclickable like the empty fields; onTextChanged releases it.
        mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
        mBtnPost.setClickable(false);
    }

    @OnClick({R.id.btn_post})
    public void onClick(View v) {
        // No empty check here; empty fields are held back only by setClickable(false) in init
        // and onTextChanged.
        MobclickAgentEvents.actionEvent(ModifyPasswordActivity.this,"changepwd","confirm");
        // The array order is fixed: index 0 is et_pwd0, 1 is et_pwd1 and 2 is et_pwd2. The
        // presenter receives them as typed, with no comparison between them here.
        mPresenter.postData(new String[]{mEtPwd0.getText().toString(),mEtPwd1.getText().toString(),mEtPwd2.getText().toString()});
    }

    @OnTextChanged({R.id.et_pwd0,R.id.et_pwd1,R.id.et_pwd2})
    public void onTextChanged(CharSequence s) {
        // One empty field is enough to gray and disable the button; for example, typing into only
        // et_pwd0 and et_pwd1 leaves it disabled until et_pwd2 has text.
        if (StringUtils.isNull(mEtPwd0.getText().toString())||
                StringUtils.isNull(mEtPwd1.getText().toString())||
                StringUtils.isNull(mEtPwd2.getText().toString())) {
            mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
            mBtnPost.setClickable(false);
        } else {
            mBtnPost.setBackgroundResource(R.drawable.btn_red_big_selector);
            mBtnPost.setClickable(true);
        }
    }
}
