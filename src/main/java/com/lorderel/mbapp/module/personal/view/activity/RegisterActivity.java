/*
 * Runs the registration screen: six text fields, a protocol checkbox, a label that requests a
 * verification code, and a register button. Each field's TextWatcher sets one boolean flag, and
 * onRegisterChanged enables the button only when all seven flags are true. Tapping the code label
 * checks the phone number and asks VerifyCodePresenter for a code. That presenter's setStartTime
 * callback starts the 60-second LorderelCount, which relabels the label every second and
 * re-enables it at the end. The register button packs the fields into a RegisterInfo for
 * RegisterPresenter, whose callbacks show toasts or open MainActivity.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.presenter.IRegisterPresenter;
import com.lorderel.mbapp.module.personal.presenter.IVerifyCodePresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.RegisterPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.VerifyCodePresenter;
import com.lorderel.mbapp.module.personal.view.RegisterView;
import com.lorderel.mbapp.module.personal.view.VerifyCodeView;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RegisterView, VerifyCodeView {
    TextView verCodeTextView;

    /**
     * Both strings are loaded in initValue; untilFinish is a format string that onTick fills with
     * the remaining seconds, and resend is the label shown once the countdown ends.
     */
    String resend;
    String untilFinish;
    /**
     * Created in initValue, started only by setStartTime and cancelled in onDestroy, so onCreate
     * must have run initValue before either of those is reached.
     */
    private LorderelCount mCount;
    /**
     * Whole seconds left on the code countdown. onTick writes it, and onFinish sets it back to 0 so
     * that the code button can be enabled again.
     */
    int lostSecond = 0;
    //用来判断注册按钮是否变更背景颜色
    boolean isMobile = false;
    /**
     * Each flag mirrors one input's check and starts false, so the register button begins disabled
     * until every watcher has seen valid text.
     */
    boolean isCode = false;
    boolean isPwd = false;
    boolean isChkPwd = false;
    boolean isMail = false;
    boolean isStoreName = false;
    /**
     * Starts true because initValue ticks the checkbox; the checkbox's click handler keeps the two
     * in step afterwards.
     */
    private boolean isProtocol = true;

    private EditText mobile; //用户手机号码
    private EditText code; //验证码
    private EditText password; //用户密码
    private EditText checkPwd; //确认密码
    private EditText email; //邮箱
    private EditText storeName; //公司名称
    private Button regBtn; //注册按钮
    private TextView protocolTextView;
    private CheckBox readCheckBox; //协议阅读确认框
    private IRegisterPresenter presenter;
    private IVerifyCodePresenter codePresenter;
    private Context mContext;

    /**
     * The same name is passed to onPageStart and onPageEnd so the analytics library can pair the
     * two calls.
     */
    private  final String mPageName = "RegisterActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initLayout looks up views, and initClickListener needs
        // those views, so the four init calls only work in this order.
        setContentView(R.layout.activity_register);
        mContext = this;
        setActionBar();
        initLayout();
        initClickListener();
        initValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The Up arrow goes back to LoginActivity with this activity's extras copied over,
            // then finishes so the register screen is not left on the back stack.
            case android.R.id.home: {
                MobclickAgentEvents.actionEvent(mContext, "register", "back");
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause calls below; each resume must be matched by a pause for the
        // session timing to be counted.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks so onTick and onFinish do not touch the label after the activity
        // is gone.
        mCount.cancel();
    }

    public void setActionBar() {
        // SDK 19 is KitKat, the first level with FLAG_TRANSLUCENT_STATUS; the tint manager then
        // paints colorPrimary behind the now translucent status bar.
        if(android.os.Build.VERSION.SDK_INT >= 19 ) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }
        ActionBar actionBar = getSupportActionBar();
        // Shows the Up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.title_register);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // ORing adds the translucent flag and AND-NOT removes it, leaving every other window flag
        // as it was.
        if(on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    //初始化布局
    private void initLayout() {
        this.mobile = (EditText) findViewById(R.id.userphone);
        this.code = (EditText) findViewById(R.id.verfiycode);
        this.password = (EditText) findViewById(R.id.password);
        this.checkPwd = (EditText) findViewById(R.id.verpassword);
        this.email = (EditText) findViewById(R.id.email);
        this.storeName = (EditText) findViewById(R.id.companyname);
        this.regBtn = (Button) findViewById(R.id.btn_register);
        this.verCodeTextView = (TextView) findViewById(R.id.tv_second);
        this.protocolTextView = (TextView) findViewById(R.id.tv_molbaseprotocol);
        this.readCheckBox = (CheckBox) findViewById(R.id.cb_regprotocol);
    }

    //初始化按钮事件
    private void initClickListener() {
        //点击注册按钮
        this.regBtn.setOnClickListener(this);
        //注册按钮默认不可点 (after the listener, which makes it clickable)
        this.regBtn.setClickable(false);
        //获取验证码
        this.verCodeTextView.setOnClickListener(this);
        //点击钼贝商城服务协议.
        this.protocolTextView.setOnClickListener(this);
        //勾选阅读协议确认框
        this.readCheckBox.setOnClickListener(this);
        //输入事件监听
        this.mobile.addTextChangedListener(mTextPhoneWatcher);
        this.code.addTextChangedListener(mTextCodeWatcher);
        this.password.addTextChangedListener(mTextPwdWatcher);
        this.checkPwd.addTextChangedListener(mTextChkPwdWatcher);
        this.email.addTextChangedListener(mTextMailWatcher);
        this.storeName.addTextChangedListener(mTextStoreWatcher);
    }

    /**
     * Called after every flag change. Both branches set clickability and background together, so
     * the look always matches the state; for example, if every flag is true except isMail, the
     * button stays gray and ignores taps.
     */
    final void onRegisterChanged(){
        //控制注册按钮的可点属性
        if(isMobile && isCode && isPwd && isChkPwd && isMail && isStoreName && isProtocol ){
            regBtn.setClickable(true);
            regBtn.setBackgroundResource(R.drawable.btn_red_big_selector);
        }else{
            regBtn.setBackgroundResource(R.drawable.btn_gray_big_normal);
            regBtn.setClickable(false);
        }
    }
    private void initValue() {
        presenter = new RegisterPresenter(this, mContext);
        codePresenter = new VerifyCodePresenter(this, mContext);
        // 60 000 ms in total with 1 000 ms ticks, so onTick shows roughly 60 down to 1 seconds
        // before onFinish.
        mCount = new LorderelCount(60*1000,1000);
        resend = getString(R.string.title_resend);
        untilFinish = getString(R.string.title_resend_n);
        // Matches the initial true value of isProtocol. setChecked does not fire the click
        // listener, so the flag is not touched here.
        readCheckBox.setChecked(true);
    }

    //注册按钮提交：
    private void createRegisterInfo() {
        // The checkbox is tested again at submit time and shows a toast if it is unticked. Field
        // values go to the presenter exactly as typed; the two passwords are not compared here.
        if(readCheckBox.isChecked()) {
            MobclickAgentEvents.actionEvent(mContext, "register", "register");
            RegisterInfo registerInfo = new RegisterInfo();
            registerInfo.setMobile(this.mobile.getText().toString());
            registerInfo.setCode(this.code.getText().toString());
            registerInfo.setPassword(this.password.getText().toString());
            registerInfo.setCheckpwd(this.checkPwd.getText().toString());
            registerInfo.setEmail(this.email.getText().toString());
            registerInfo.setStore_name(this.storeName.getText().toString());
            presenter.register(registerInfo);
        }else{
            ToastUtils.showShortMSG(this, getString(R.string.error_protocol));
        }

    }
    //获取验证码
    private void getVerCode(){
        // checkInput returns true on a bad number, so the request only goes out when the number
        // passes StringUtils.isCellphone.
        if(!checkInput()){
            MobclickAgentEvents.actionEvent(mContext, "register", "getvercode");
            codePresenter.getVerifyCode(this.mobile.getText().toString(), "1");
        }
    }
    //验证手机号码
    private boolean checkInput(){
        boolean bFlag = false;
        // A true result means the number is rejected, and the error toast has already been shown
        // to the user.
        if(this.mobile.getText().toString() != null && !StringUtils.isCellphone(this.mobile.getText().toString())){
            bFlag = true;
            ToastUtils.showShortMSG(this, getString(R.string.error_mobile_ok));
        }
        return bFlag;
    }
    /**
     * Inner class, so each callback writes the enclosing activity's lostSecond and label directly
     * on the UI thread.
     */
    class LorderelCount extends CountDownTimer {

        LorderelCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            lostSecond = 0;
            verCodeTextView.setText(resend);
            verCodeTextView.setBackgroundResource(R.drawable.vercode_normal);
            verCodeTextView.setTextColor(getResources().getColor(R.color.lorderel_font_black_4));
            // The label becomes tappable again even if the phone field no longer has 11 digits;
            // checkInput still guards the request when it is tapped.
            verCodeTextView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds to millisUntilFinished before the division; 45 300 ms becomes 45, and
            // any value up to 60 000 fits in an int.
            lostSecond = (int) millisUntilFinished/1000;
            verCodeTextView.setBackgroundResource(R.drawable.vercode_pressed);
            verCodeTextView.setTextColor(getResources().getColor(R.color.lorderel_text_white));
            verCodeTextView.setText(String.format(untilFinish, millisUntilFinished/1000));
        }
    }
    //手机号码改变时的监听事件
    TextWatcher mTextPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the length is checked here; for example, ten digits give false. The number
            // format is checked later by checkInput when the label is tapped.
            if(mobile.getText().toString().length()==11){
                isMobile = true;
            }else{
                isMobile =false;
            }
            // While the countdown runs, lostSecond is above zero, so editing the number does not
            // re-enable the label early.
            if(isMobile && lostSecond == 0){
                verCodeTextView.setBackgroundResource(R.drawable.vercode_normal);
                verCodeTextView.setTextColor(getResources().getColor(R.color.lorderel_font_black_4));
                verCodeTextView.setClickable(true);
            }else{
                verCodeTextView.setClickable(false);
                verCodeTextView.setBackgroundResource(R.drawable.vercode_pressed);
                verCodeTextView.setTextColor(getResources().getColor(R.color.lorderel_text_white));
            }
            onRegisterChanged();
        }
    };

    //验证码改变时监听事件
    TextWatcher mTextCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty code counts as entered; its content is left for the server to check.
            if(code.getText().toString().length() != 0){
                isCode = true;
            }else{
                isCode = false;
            }
            onRegisterChanged();
        }
    };

    //密码改变时监听事件
    TextWatcher mTextPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Six or more characters count as valid; "abc12" (5) fails and "abc123" passes.
            if(password.getText().toString().length() >= 6){
                isPwd = true;
            }else{
                isPwd = false;
            }
            onRegisterChanged();
        }
    };

    //确认密码改变时监听事件
    TextWatcher mTextChkPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The same length rule as the password; whether the two passwords match is not checked
            // on this screen.
            if(checkPwd.getText().toString().length() >= 6){
                isChkPwd = true;
            }else{
                isChkPwd = false;
            }
            onRegisterChanged();
        }
    };

    //邮件改变时监听事件
    TextWatcher mTextMailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Validity is decided entirely by StringUtils.isEmail on the current text.
            if(StringUtils.isEmail(email.getText().toString())){
                isMail = true;
            }else{
                isMail = false;
            }
            onRegisterChanged();
        }
    };

    //公司名称改变监听事件
    TextWatcher mTextStoreWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty company name passes.
            if(storeName.getText().toString().length()>0){
                isStoreName = true;
            }else{
                isStoreName = false;
            }
            onRegisterChanged();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                createRegisterInfo();
                break;
            case R.id.tv_second://倒计时
                getVerCode();
                break;
            case R.id.cb_regprotocol: //协议选择
                //同意注册选择框
                if(readCheckBox.isChecked()) {
                    isProtocol = true;
                }else{
                    isProtocol = false;
                }
                onRegisterChanged();
                break;
            case R.id.tv_molbaseprotocol://点击钼贝协议连接
                MobclickAgentEvents.actionEvent(mContext, "register", "protocol");
                // Opens the service protocol page in HTMLActivity, passing the URL from
                // MbAppConfig and a title as extras.
                Intent intentHtml = new Intent(mContext, HTMLActivity.class);
                intentHtml.putExtra("url", MbAppConfig.get_URL_SERVICE());
                intentHtml.putExtra("title", getString(R.string.title_mbprotocol));
                mContext.startActivity(intentHtml);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setError(String msg) {
        // Presenter errors and server errors are both shown as short toasts, and the form stays as
        // it is.
        ToastUtils.showShortMSG(this, msg);
    }

    @Override
    public void setServerError(String error) {
        ToastUtils.showShortMSG(this, error);
    }

    @Override
    public void navigateToHome() {
        // Leaving for MainActivity also finishes this screen, so Back does not return to the form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSuccess(String message) {
        // Same exit as navigateToHome, but it first shows the presenter's success message.
        ToastUtils.showSuccess(this, message);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void setCodeError(String msg){
        ToastUtils.showShortMSG(this, msg);
    }

    @Override
    public void setStartTime(){
        // Disables the label at once; the countdown's onFinish makes it clickable again after
        // about 60 seconds.
        mCount.start();
        verCodeTextView.setClickable(false);
    }
}
