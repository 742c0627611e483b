/*
 * Password-reset screen. Four text watchers keep one validity flag each, for phone, code, password
 * and confirmation, and onRegisterChanged makes the submit button clickable only when all four are
 * true. Tapping the code label checks the phone and asks VerifyCodePresenter for a code. The
 * setStartTime callback then runs a 60-second LorderelCount, which relabels and locks the label
 * until onFinish releases it. Submit sends the four field values to AccountPresenter.findpwd, and
 * onSuccess opens MainActivity and closes this screen. initLayout has to run before
 * initClickListener, because the listeners and watchers attach to the views it looks up.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.presenter.IAccountPresenter;
import com.lorderel.mbapp.module.personal.presenter.IVerifyCodePresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.AccountPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.VerifyCodePresenter;
import com.lorderel.mbapp.module.personal.view.AccountSetView;
import com.lorderel.mbapp.module.personal.view.VerifyCodeView;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class AccountSetActivity extends AppCompatActivity implements View.OnClickListener, AccountSetView,VerifyCodeView{
    /**
     * Page name passed to MobclickAgent.onPageStart and onPageEnd in onResume and onPause.
     */
    private final String mPageName="AccountSetActivity";
    private Context mContext;
    private EditText mobile;
    private EditText code;
    private EditText password;
    private EditText checkPwd;
    private Button editBtn;
    private IAccountPresenter presenter;
    private IVerifyCodePresenter codePresenter;
    TextView verCodeTextView;
    /**
     * resend is the label shown once the countdown ends. untilFinish is a format string that
     * onTick fills with the seconds left.
     */
    String resend;
    String untilFinish;
    /**
     * Written by LorderelCount.onTick with the whole seconds left, for example 59 when 59,400 ms
     * remain.
     */
    int lostSecond = 0;

    private LorderelCount mCount;

    /**
     * Each flag is owned by one field's watcher and read by onRegisterChanged. All start false, so
     * the submit button starts locked until every field has been edited into a valid state.
     */
    boolean isMobile = false;
    boolean isCode = false;
    boolean isPwd = false;
    boolean isChkPwd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountset);
        mContext=this;
        // FLAG_TRANSLUCENT_STATUS needs API 19, so older devices keep the default status bar and
        // get no tint.
        if (Build.VERSION.SDK_INT >= 19)
        {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        setActionBar();
        initLayout();
        initClickListener();
        initValue();
        // Each time the screen opens, DbService.updateSysMessage is called with "2", and then
        // NewMsgEvent is posted so EventBus subscribers can react after that database update.
        DbService.getInstance(mContext).updateSysMessage("2");
        EventBus.getDefault().post(new NewMsgEvent());
    }
    /**
     * @return true if the phone number is invalid (an error toast is shown)
     */
    private boolean checkInput() {
        String phone = mobile.getText().toString();
        if (phone != null && !StringUtils.isCellphone(phone)) {
             ToastUtils.showShortMSG(this,getString(R.string.error_mobile_ok));

            return true;
        }
        return false;
    }

    private void initClickListener() {
        editBtn.setOnClickListener(this);
        // after the listener, which makes the button clickable; the watchers release it
        editBtn.setClickable(false);
        verCodeTextView.setOnClickListener(this);
        mobile.addTextChangedListener(mTextPhoneWatcher);
        code.addTextChangedListener(mTextCodeWatcher);
        password.addTextChangedListener(mTextPwdWatcher);
        checkPwd.addTextChangedListener(mTextChkPwdWatcher);
    }
    private void initLayout() {

        mobile = (EditText) findViewById(R.id.userphone);
        code = (EditText) findViewById(R.id.verfiycode);

        password = (EditText) findViewById(R.id.password);
        checkPwd = (EditText) findViewById(R.id.verpassword);
        editBtn = (Button) findViewById(R.id.btn_editok);

        verCodeTextView = (TextView) findViewById(R.id.tv_second);
    }

    private void initValue() {
        presenter = new AccountPresenter(this,mContext);
        codePresenter = new VerifyCodePresenter(this,mContext);
        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down roughly once a
        // second before onFinish runs.
        mCount = new LorderelCount(this, 60 * 1000, 1000);
        resend = getString(R.string.title_resend);
        untilFinish = getString(R.string.title_resend_n);
    }

    /**
     * Every watcher calls this after updating its own flag. It switches both clickability and
     * background, so a locked button also looks gray. For example, a 5-character password keeps
     * isPwd false, and the button stays gray even when the other three flags are true.
     */
    final void onRegisterChanged() {
        if (isMobile && isCode && isPwd && isChkPwd) {
            editBtn.setClickable(true);
            editBtn.setBackgroundResource(R.drawable.btn_red_big_selector);
        } else {
            editBtn.setBackgroundResource(R.drawable.btn_gray_big_normal);
            editBtn.setClickable(false);
        }
    }

    /**
     * All three error callbacks just show the message as a short toast.
     */
    @Override
    public void setError(String error) {
        ToastUtils.showShortMSG(this,error);
    }

    @Override
    public void setCodeError(String error) {
        ToastUtils.showShortMSG(this,error);
    }

    @Override
    public void setServerError(String error) {
        ToastUtils.showShortMSG(this,error);
    }

    /**
     * Called once a code request is accepted. The label is made unclickable here and is released
     * only in LorderelCount.onFinish, which blocks repeated requests during the 60 s.
     */
    @Override
    public void setStartTime() {
        mCount.start();
        verCodeTextView.setClickable(false);
    }

    /**
     * These three view callbacks do nothing here; leaving the screen after a successful reset is
     * handled by onSuccess.
     */
    @Override
    public void navigateToHome() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_editok:
                MobclickAgentEvents.actionEvent(mContext,"account","confirm");
                // Only reached while the button is clickable, that is, while all four flags are
                // true. This class does not compare the two passwords; all four values go to the
                // presenter as typed.
                presenter.findpwd(mobile.getText().toString(), code.getText().toString(), password.getText().toString(), checkPwd.getText().toString());
                break;
            case R.id.tv_second:
                // checkInput returns true for a rejected number and has already shown the toast,
                // so a code is requested only when it returns false.
                if(!checkInput()){
                    MobclickAgentEvents.actionEvent(mContext,"account","getvercode");
                    codePresenter.getVerifyCode(mobile.getText().toString(),"3");
                }
                break;
            default:
                break;
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Up goes back to LoginActivity and copies this screen's intent extras into the new
            // intent. finish() then removes this screen from the back stack.
            case android.R.id.home: {
                MobclickAgentEvents.actionEvent(mContext,"account","back");
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                this.finish();
                break;
            }

            default:
                break;
        }
        // The superclass result is returned even for home, after the back navigation above has
        // already run.
        return super.onOptionsItemSelected(menuItem);
    }
    public void setActionBar() {
        // getSupportActionBar returns null when the theme supplies no action bar, so this screen
        // needs a theme that has one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.title_resetpassword);
    }



    @Override
    public void onSuccess(String message) {
        ToastUtils.showSuccess(this, message);
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
    TextWatcher mTextPhoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // isMobile becomes true only when the text is 1 to 11 characters long and passes
            // isCellphone. Anything else clears it.
            if (s.length() < 12 && s.length() > 0) {
                if (!StringUtils.isCellphone(s.toString())) {
                    isMobile = false;
                    onRegisterChanged();
                } else {
                    isMobile = true;
                    onRegisterChanged();
                }
            } else {
                isMobile = false;
                onRegisterChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher mTextCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty code counts, as on the register screen.
            if (s.length() == 0) {
                isCode = false;
                onRegisterChanged();
            } else {
                isCode = true;
                onRegisterChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher mTextPwdWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Six or more characters set isPwd. For example, "abcde" (5) keeps it false and
            // "abcdef" (6) sets it.
            if (s.length() < 6) {
                isPwd = false;
                onRegisterChanged();
            } else {
                isPwd = true;
                onRegisterChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher mTextChkPwdWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Same length rule as the password field, applied to the confirmation field.
            if (s.length() < 6) {
                isChkPwd = false;
                onRegisterChanged();
            } else {
                isChkPwd = true;
                onRegisterChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks, so onTick and onFinish cannot touch the views of a
        // destroyed screen.
        mCount.cancel();
    }

    /**
     * Static nested timer that holds an explicit reference to the screen and writes straight to
     * its package-private fields verCodeTextView, resend, untilFinish and lostSecond.
     */
    private static class LorderelCount extends CountDownTimer {

        final AccountSetActivity activity;

        /**
         * @param activity          The screen whose verify-code label is updated.
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LorderelCount(AccountSetActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Undoes what onTick and setStartTime did: the label shows resend again, takes the
            // normal background and dark text, and becomes clickable so another code can be
            // requested.
            activity.verCodeTextView.setText(activity.resend);
            activity.verCodeTextView.setBackgroundResource(R.drawable.vercode_normal);
            activity.verCodeTextView.setTextColor(activity.getResources().getColor(R.color.lorderel_font_black_4));
            activity.verCodeTextView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, and integer division drops the fraction, so
            // 42,300 ms gives 42.
            activity.lostSecond = (int) millisUntilFinished / 1000;
            activity.verCodeTextView.setBackgroundResource(R.drawable.vercode_pressed);
            activity.verCodeTextView.setTextColor(activity.getResources().getColor(R.color.lorderel_text_white));
            // The seconds value is passed as a long to untilFinish, for example 42 for 42,300 ms
            // left, and the label turns to the pressed background with white text.
            activity.verCodeTextView.setText(String.format(activity.untilFinish, millisUntilFinished / 1000));
        }
    }
}
