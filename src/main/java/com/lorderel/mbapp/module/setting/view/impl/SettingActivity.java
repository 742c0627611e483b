/*
 * Settings menu. It shows or hides the logout button from the stored login flag and turns row
 * clicks into actions: personal data, password change, the about page, feedback, a customer-phone
 * dialog, cache clearing and logout. SettingPresenter carries out cache clearing and logout and
 * reports back through the SettingView methods at the end. Personal data and password change
 * require login: a logged-out user is sent to LoginActivity with page "setting" and a type. The
 * LoginEvent handler then reads that page and type back to open the screen that was asked for.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.setting.presenter.SettingPresenter;
import com.lorderel.mbapp.module.setting.view.SettingView;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;

/**
 * 设置
 */
@SuppressWarnings("ALL")
public class SettingActivity extends BaseActivity implements SettingView {

    @Bind(R.id.tv_chache)
    TextView mTvChache;
    @Bind(R.id.content)
    RelativeLayout mContent;
    /**
     * Created in init and used only by the cache-clear and logout branches, so those branches must
     * not run before init.
     */
    private SettingPresenter presenter;

    @Override
    public void init(Bundle savedInstanceState) {
        presenter=new SettingPresenter(this);
        // The user counts as logged out when the flag is empty or null, or equals "0". Any other
        // value counts as logged in and shows the logout button.
        if(StringUtils.isNull(PreferencesUtils.getLogin(this))||PreferencesUtils.getLogin(this).equals("0")){//未登录
            setVisible(R.id.btn_logout,false);
        }else{
            setVisible(R.id.btn_logout,true);
        }
    }

    /**
     * Left empty, so load start and end change nothing visible here.
     */
    @Override
    public void onStartLoadData() {

    }

    @Override
    public void onLoadDataOver() {

    }

    @Override
    public int setContentId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.rl_personal_data, R.id.rl_reset_password, R.id.rl_feedback, R.id.rl_phone, R.id.rl_clear_cache, R.id.rl_about, R.id.btn_logout})
    public void onSettingItemClick(View v) {
        switch (v.getId()) {
            // The analytics event is logged only on the logged-out path. A logged-in user opens
            // personal data with no event. The return skips the break below.
            case R.id.rl_personal_data:
                if(StringUtils.isNull(PreferencesUtils.getLogin(this))||PreferencesUtils.getLogin(this).equals("0")){
                MobclickAgentEvents.actionEvent(this,
                        "minesetting", "detail");
                Intent toWeChaseLoginActivityPwd = new Intent(this, LoginActivity.class);

                toWeChaseLoginActivityPwd.putExtra("page", "setting");
                toWeChaseLoginActivityPwd.putExtra("type", "detail");
                startActivity(toWeChaseLoginActivityPwd);
                return;
                }

                Intent toPersonalDataSettingActivity = new Intent(this, PersonalDataSettingActivity.class);
                startActivity(toPersonalDataSettingActivity);
                break;


            // Same gate as personal data, with type "pwd" so the LoginEvent handler opens the
            // password screen once login succeeds.
            case R.id.rl_reset_password:
                if(StringUtils.isNull(PreferencesUtils.getLogin(this))||PreferencesUtils.getLogin(this).equals("0")){
                    MobclickAgentEvents.actionEvent(this,
                            "minesetting", "chgpwd");
                    Intent toWeChaseLoginActivityPwd = new Intent(this, LoginActivity.class);
                    toWeChaseLoginActivityPwd.putExtra("page", "setting");
                    toWeChaseLoginActivityPwd.putExtra("type", "pwd");
                    startActivity(toWeChaseLoginActivityPwd);
                    return;
                }else{
                    Intent toModifyPasswordActivity = new Intent(this, ModifyPasswordActivity.class);
                    startActivity(toModifyPasswordActivity);
                }
                break;
            // The page address comes from MbAppConfig and the title is fixed. HTMLActivity reads
            // both extras.
            case R.id.rl_about:
                MobclickAgentEvents.actionEvent(this,
                        "minesetting", "about");
                Intent intent = new Intent(this,HTMLActivity.class);
                intent.putExtra("url",MbAppConfig.get_URL_ABOUT());
                intent.putExtra("title","关于我们");
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                MobclickAgentEvents.actionEvent(this,
                        "minesetting", "feedback");
                Intent toFeedBackActivity = new Intent(this, FeedBackActivity.class);
                startActivity(toFeedBackActivity);
                break;
            case R.id.rl_phone:
                MobclickAgentEvents.actionEvent(this,
                        "minesetting", "phone");
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
                // placing the call. That number is read from R.string.customer_phone, not from the
                // message text.
                AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：400-0000-000?");
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    Intent intPhone = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + SettingActivity.this.getResources().getString(R.string.customer_phone)));
                    startActivity(intPhone);
                });

                // The empty lambda only lets the button appear. AlertDialog dismisses itself when
                // any button is pressed.
                builder.setNegativeButton("取消", (dialog, which) -> {

                });

                AlertDialog phoneDialog = builder.create();

                phoneDialog.show();
                break;
            case R.id.rl_clear_cache:
                MobclickAgentEvents.actionEvent(this,
                        "minesetting", "remove");
                // Clearing is skipped only when the label, trimmed, reads exactly "无缓存". Any other
                // text, including an empty label, goes on to presenter.clearCache.
                if (mTvChache.getText().toString().trim().equals("无缓存")) {
                    Snackbar.make(v, "当前无缓存，无需清理！", Snackbar.LENGTH_SHORT).show();
                } else {
                    presenter.clearCache();
                }
                break;
            case R.id.btn_logout:
                MobclickAgentEvents.actionEvent(this,
                        "minesetting", "quit");

                AlertDialog.Builder builderQuit=new AlertDialog.Builder(this,R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                builderQuit.setTitle("退出警告");
                builderQuit.setMessage("您确定要退出当前账户吗?");
                // presenter.logout is called only when the user confirms. Cancelling or dismissing
                // the dialog does nothing.
                builderQuit.setPositiveButton("退出", (dialog, which) -> {
                    presenter.logout();
                });
                builderQuit.setNegativeButton("取消", (dialog, which) -> {
                });

                AlertDialog quitDialog = builderQuit.create();

                quitDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Resumes the action that sent the user to login. Only page "setting" is handled, type
     * "detail" or "pwd" picks the screen, and any other value is ignored. Any login shows the
     * logout button.
     */
    public void onEventMainThread(LoginEvent event) {
        setVisible(R.id.btn_logout, true);
        String login_page = event.getPage();
        String login_type = event.getType();

        // The constant-first equals calls let a null page or type fall through without an
        // exception.
        if ("setting".equals(login_page)) {
            if ("detail".equals(login_type)) {
                Intent toPersonalDataSettingActivity = new Intent(this, PersonalDataSettingActivity.class);
                startActivity(toPersonalDataSettingActivity);
            } else if ("pwd".equals(login_type)) {
                Intent toModifyPasswordActivity = new Intent(this, ModifyPasswordActivity.class);
                startActivity(toModifyPasswordActivity);
            }
        }
    }
    @Override
    public void showContent() {
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mContent.setVisibility(View.GONE);
    }

    /**
     * The text set here is the label that the clear-cache branch checks against "无缓存".
     */
    @Override
    public void setCacheSize(String cacheSize) {
        mTvChache.setText(cacheSize);
    }

    @Override
    public void showClearCacheSuccess() {
        // Anchored to mContent, so the message appears only while the content container is
        // attached.
        Snackbar.make(mContent,"清理完成！", Snackbar.LENGTH_SHORT).show();
    }
}
