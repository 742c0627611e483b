/*
 * Sets up the binding form from the intent's kind, which picks the title, the hint, the prefilled
 * value and the preference pair written on success. Both buttons post through AccountPost with
 * kind and the trimmed field text read at click time. A failure shows an error toast and leaves
 * the form open.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.os.Bundle;
import android.widget.EditText;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;
import com.lorderel.mbappa.R;

import de.greenrobot.event.EventBus;

/**
 * Binds or verifies the phone (extra kind "phone") or the email (kind "email"): the server sends a
 * code to the new value, and the value with its code binds it as verified.
 */
public class BindingActivity extends BaseActivity {
    private String kind;
    private EditText value;
    private EditText code;

    @Override
    public int setContentId() {
        return R.layout.activity_binding;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        kind = getIntent().getStringExtra("kind");
        // Any kind other than "phone", including a missing extra, is treated as email.
        boolean phone = "phone".equals(kind);
        getSupportActionBar().setTitle(phone ? R.string.title_bind_phone : R.string.title_bind_email);
        value = getView(R.id.et_value);
        code = getView(R.id.et_code);
        value.setHint(phone ? R.string.error_mobile_null : R.string.error_email_null);
        value.setText(phone ? PreferencesUtils.getPhone(this) : PreferencesUtils.getEmail(this));
        // The value is read when clicked, so edits made after opening are sent; the code field is
        // not part of this request.
        findViewById(R.id.tv_get_code).setOnClickListener(v -> AccountPost.post(this, MbAppConfig.getURL_BINDCODE(),
                reply -> ToastUtils.showShortMSG(this, reply.getMsg()),
                msg -> showErrorToast("获取失败", msg, false), "kind", kind, "value", value()));
        // The local copy takes the value just sent and its verified flag becomes "1" before the
        // refresh event is posted, so the mine tab is refreshed after the new state is stored.
        findViewById(R.id.btn_post).setOnClickListener(v -> AccountPost.post(this, MbAppConfig.getURL_BIND(), reply -> {
            if (phone) {
                PreferencesUtils.setPhone(this, value());
                PreferencesUtils.setMobileVer(this, "1");
            } else {
                PreferencesUtils.setEmail(this, value());
                PreferencesUtils.setMailVerify(this, "1");
            }
            EventBus.getDefault().post(new MineReflashEvent("2"));
            onOperateSuccess("绑定成功", reply.getMsg(), true);
        }, msg -> showErrorToast("绑定失败", msg, false), "kind", kind, "value", value(), "code", code.getText().toString().trim()));
    }

    /**
     * Trimmed, so spaces around the entry never reach the server or preferences.
     */
    private String value() {
        return value.getText().toString().trim();
    }
}
