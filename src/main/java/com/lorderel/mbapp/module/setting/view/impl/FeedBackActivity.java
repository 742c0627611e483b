/*
 * Collects free-text feedback and hands it to a FeedBackPresenterImpl when the post button is
 * pressed. The layout comes from setContentId, then init creates the presenter and grays the
 * button. The bindings route typing to onTextChanged and clicks to onClick. The button's
 * background tracks whether the field is empty, while onClick itself refuses empty text with an
 * error toast.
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
import com.lorderel.mbapp.module.setting.presenter.FeedBackPresenter;
import com.lorderel.mbapp.module.setting.presenter.impl.FeedBackPresenterImpl;
import com.lorderel.mbapp.module.setting.view.FeedBackView;
import com.lorderel.mbappa.R;

public class FeedBackActivity extends BaseActivity implements FeedBackView {
    @Bind(R.id.et_feedBack)
    EditText    mEtFeedBack;
    @Bind(R.id.btn_post)
    Button      mBtnPost;
    private     FeedBackPresenter mPresenter;
    @Override
    public int setContentId() {
        return R.layout.activity_setting_feed_back;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FeedBackPresenterImpl(this);
        mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
    }

    @OnClick({R.id.btn_post})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                // Text that StringUtils.isNull rejects stops here with an error toast, so the
                // presenter only receives text that passed this check.
                if (StringUtils.isNull(mEtFeedBack.getText().toString())) {
                    showErrorToast("输入错误", "请填写意见后提交！", false);
                } else {
                    // The analytics event is logged before the post, once for each accepted click.
                    MobclickAgentEvents.actionEvent(FeedBackActivity.this,"feedback","confirm");
                    mPresenter.postFeedBack(mEtFeedBack.getText().toString());
                }

                break;
        }
    }

    @OnTextChanged({R.id.et_feedBack})
    public void onTextChanged(CharSequence s) {
        if (StringUtils.isNull(mEtFeedBack.getText().toString())) {
            mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
        } else {
            mBtnPost.setBackgroundResource(R.drawable.btn_red_big_selector);
            mBtnPost.setClickable(true);
        }
    }
}
