/*
 * Collects a product request (name, quantity with unit, purity, contact, phone, email and remark)
 * and hands it to a MainDemandPresenter, which reports back through onSuccess or showMessage.
 * onCreate builds the screen in a fixed order: action bar, view binding with text watchers, submit
 * handler, unit spinner, then prefilled values from preferences and from an optional "searchCode"
 * extra. Four watcher flags track whether the required fields hold text and only recolour the
 * submit button. The click handler does the real gatekeeping: a login check, then field checks in
 * screen order, and only then the post. A successful post closes the activity.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.main.presenter.IMainDemandPresenter;
import com.lorderel.mbapp.module.main.presenter.impl.MainDemandPresenter;
import com.lorderel.mbapp.module.main.view.DemandView;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements DemandView so the presenter can call onSuccess and showMessage back on this screen.
 */
public class PublishActivity extends AppCompatActivity implements DemandView{
    Context mContext;
    private LayoutInflater mInflater;
    private final String mPageName = "PublishActivity";

    private Button postBtn;
    private RelativeLayout titleRL;
    ScrollView sl_center;

    EditText nameEText;
    EditText quantiyEText;
    private EditText unitEText;
    private Spinner mUnitSpinner;
    private ArrayAdapter<String> adapterUnit;

    EditText purityEText;


    EditText contactEText;
    EditText telephoneEText;
    EditText emailEText;
    EditText remarkEText;

    /**
     * unitvalues and unitnames are parallel arrays from resources: the spinner shows unitnames[i]
     * and the post sends unitvalues[i].
     */
    String [] unitvalues;
    private String[] unitnames;
    /**
     * Unit key sent with the post. It starts as "kg" and is replaced by unitvalues[position]
     * whenever the spinner reports a selection.
     */
    String selectUnitIdValue = "kg";

    private String name = "";
    private String contact = "";
    private String remark = "";

    //自动搜索的关键词
    private String searchCode;

    /**
     * One flag per required field, each true while that field holds at least one character;
     * onRegisterChanged reads all four to colour the submit button.
     */
    boolean isName = false;
    boolean isNum = false;
    boolean isContact = false;
    boolean isPhone = false;


    IMainDemandPresenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_publish);
        mContext = this;

        //获取传过来的自动搜索关键词
        searchCode = this.getIntent().getStringExtra("searchCode");
        // Order matters: searchCode is read before initLayoutValue needs it, and initLayout binds
        // the views and registers the watchers before the later steps use them. Because
        // initLayoutValue runs after the watchers exist, prefilled text fires them and sets the
        // flags.
        setActionBar();
        initLayout();
        initClickListener();
        initSpinnerServiceType();
        initLayoutValue();
        // The presenter is created last; it is only used from the submit click, which cannot fire
        // before onCreate returns on the main thread.
        presenter = new MainDemandPresenter(this, mContext);
    }

    /**
     * All four watchers share one pattern: onTextChanged sets its flag from the new length and
     * recomputes the button colour. For example, deleting the last digit of quantity sets isNum
     * false and turns the button gray.
     */
    TextWatcher mTextWatcherNum = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
             if(s.length()>0){
                 isNum = true;
             }else{
                 isNum = false;
             }
            onRegisterChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher mTextWatcherName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0){
                isName = true;
            }else{
                isName = false;
            }
            onRegisterChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher mTextWatcherContact = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0){
                isContact = true;
            }else{
                isContact = false;
            }
            onRegisterChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher mTextWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0){
                isPhone = true;
            }else{
                isPhone = false;
            }
            onRegisterChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The number passes if either isMobileNO or validateTel accepts it; only when both
            // reject it does the field show the format error.
            if(!Validator.isMobileNO(telephoneEText.getText().toString())&&!Validator.validateTel(telephoneEText.getText().toString())){
                telephoneEText.setError("格式有误请重写");
            }
            // Any non-empty phone text schedules changeScrollView through the handler.
            if(!TextUtils.isEmpty(telephoneEText.getText())){
                changeScrollView();
            }
        }
    };

    /**
     * offset is the viewport height minus the content height, so it is negative only when the
     * content overflows. For example, an 800 px viewport with 1100 px of content gives -300 and
     * scrolls down 150 px, while content that fits leaves the view alone.
     */
    final void changeScrollView(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int offset = sl_center.getHeight()
                        - sl_center.getChildAt(0).getHeight();

                if (offset < 0) {
                    sl_center.scrollBy(0, 150);
                }
            }
        },sl_center.getHeight());
    }
    /**
     * A message with what == 1 re-runs changeScrollView; any other code gets only the base
     * handling. changeScrollView also uses this handler to post its delayed Runnable.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    changeScrollView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private void initSpinnerServiceType(){


        // unititems supplies the labels and unitkeys the values that are sent. Their order must
        // match, since the listener indexes unitvalues with the label's position.
        unitnames = getResources().getStringArray(R.array.unititems);
        unitvalues = getResources().getStringArray(R.array.unitkeys);

        adapterUnit = new ArrayAdapter<String>(mContext,
                R.layout.spinner_item, unitnames);

        adapterUnit
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //加载适配器
        mUnitSpinner.setAdapter(adapterUnit);

        //默认选中数量单位选择
        mUnitSpinner.setSelection(3, true);

        // Maps the chosen position to its unit key. With the default selection at index 3, a
        // report for that item sets selectUnitIdValue to unitvalues[3].
        mUnitSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectUnitIdValue = unitvalues[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mUnitSpinner.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    UIManager.showMyKeyBoard(mContext, v);
                }
            }
        });
    }

    /**
     * Only colours the button: red when all four required flags are set, gray otherwise. The
     * button stays clickable either way, and the click handler does its own checks.
     */
    final void onRegisterChanged(){
        if(isNum&&isName&&isContact&&isPhone){
            postBtn.setBackgroundResource(R.drawable.btn_red_big_selector);
        }else {
            postBtn.setBackgroundResource(R.drawable.btn_gray_big_normal);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Bitwise OR sets just this flag, and AND with the complement clears just it, leaving the
        // other window flags untouched.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void initClickListener(){

        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is judged by getMyName, which is a different preference from getOwnerName,
                // the one used to prefill the contact field.
                String myName = PreferencesUtils.getMyName(mContext);
                // A null or empty stored name counts as not logged in. The user is sent to
                // LoginActivity and nothing is posted. The page that opened this form (the
                // search's "search") gets LoginEvent(page, "demand") and opens it anew, so then
                // this one closes.
                if(myName==null||myName.length()<=0){
                    ToastUtils.showShortMSG(mContext,"请登录");
                    String page = getIntent().getStringExtra("page");
                    startActivity(new Intent(mContext, LoginActivity.class).putExtra("page", page).putExtra("type", "demand"));
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    // Without a "page" extra the form stays open beneath the login screen.
                    if (page != null) {
                        finish();
                    }
                    return;
                }
                // Checks run in screen order: name, quantity, contact, phone, email. The first
                // failure shows its error, takes focus and returns, so at most one new error
                // appears per tap. Purity and remark are never checked and may be empty.
                if("".equals(nameEText.getText().toString())){
                    nameEText.setError("品名不能为空");
                    nameEText.requestFocus();
                    return;
                } else {
                    nameEText.setError(null);
                }

                if("".equals( quantiyEText.getText().toString())){
                    quantiyEText.setError("需求数量不能为空");
                    quantiyEText.requestFocus();
                    return;
                } else {
                    quantiyEText.setError(null);
                }
                if("".equals( contactEText.getText().toString())){
                    contactEText.setError("联系人不能为空");
                    contactEText.requestFocus();
                    return;
                } else {
                    contactEText.setError(null);
                }
                // Phone is tested twice: first for empty, then for format, where the number fails
                // only if both isMobileNO and validateTel reject it.
                if("".equals( telephoneEText.getText().toString())){
                    telephoneEText.setError("手机号码不能为空");
                    telephoneEText.requestFocus();
                    return;
                } else if (!Validator.isMobileNO(telephoneEText.getText().toString())&&!Validator.validateTel(telephoneEText.getText().toString())){
                    telephoneEText.setError("格式有误请重写");
                    telephoneEText.requestFocus();
                    return;
                }
                // Email is optional: an empty field passes, and only non-empty text must satisfy
                // isEmail.
                if ((!"".equals( emailEText.getText().toString()))&&!Validator.isEmail(emailEText.getText().toString())){
                    emailEText.setError("格式有误请重写");
                    emailEText.requestFocus();
                    return;
                } else {
                    emailEText.setError(null);
                }
                // Reaching here means every check passed. The eight values go in this order, with
                // the unit sent as its key from selectUnitIdValue rather than the label shown. The
                // outcome comes back through onSuccess or showMessage.
                presenter.postDemand(nameEText.getText().toString(),quantiyEText.getText().toString(),selectUnitIdValue,purityEText.getText().toString(),contactEText.getText().toString(),telephoneEText.getText().toString(),emailEText.getText().toString(),remarkEText.getText().toString());
            }

        });


        // Returning false leaves the touch unconsumed, so the EditText still handles focus and the
        // cursor as usual; the same holds for the email and remark listeners below.
        telephoneEText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        emailEText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        remarkEText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void initLayout(){

        nameEText = (EditText)findViewById(R.id.ev_product_value);
        quantiyEText = (EditText)findViewById(R.id.ev_num_value);
        unitEText = (EditText)findViewById(R.id.ev_num_value);
        purityEText = (EditText)findViewById(R.id.ev_spec_value);
        contactEText = (EditText)findViewById(R.id.ev_contact_value);
        telephoneEText = (EditText)findViewById(R.id.ev_phone_value);
        emailEText = (EditText)findViewById(R.id.ev_email_value);
        remarkEText = (EditText)findViewById(R.id.ev_remark_value);

        postBtn = (Button)findViewById(R.id.submitBtn);
        mUnitSpinner = (Spinner) findViewById(R.id.spinner_productunit);//数量单位
        titleRL = (RelativeLayout) findViewById(R.id.titleRL);
        sl_center = (ScrollView)findViewById(R.id.sl_center);

        // Only the four required fields get watchers, so email, purity and remark never affect the
        // button colour.
        nameEText.addTextChangedListener(mTextWatcherName);
        quantiyEText.addTextChangedListener(mTextWatcherNum);
        contactEText.addTextChangedListener(mTextWatcherContact);
        telephoneEText.addTextChangedListener(mTextWatcherPhone);


    }
    public void initLayoutValue(){
        // The title bar inside the layout is hidden; this screen's title comes from the action bar
        // set up in setActionBar.
        titleRL.setVisibility(View.GONE);
        if(searchCode!=null && searchCode.length()>0){
            //若为自动搜索词，则直接给界面中的产品品名设置值，否则与原来一样，取默认值
            nameEText.setText(searchCode);
        }
        // Each stored value is written only when it is non-null and non-empty; otherwise the field
        // keeps its layout default. Setting contact or phone fires their watchers, so a user with
        // both saved starts with isContact and isPhone true.
        String myName = PreferencesUtils.getOwnerName(mContext);
        String myPhone = PreferencesUtils.getPhone(mContext);
        String myEmail = PreferencesUtils.getEmail(mContext);
        if(myName!=null&&myName.length()>0){
            contactEText.setText(myName);
        }
        if(myPhone!=null&&myPhone.length()>0){
            telephoneEText.setText(myPhone);
        }
        if(myEmail!=null&&myEmail.length()>0){
            emailEText.setText(myEmail);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in setActionBar. It closes the form, and super still runs
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end is recorded before the session pause, mirroring onResume, which starts the
        // session and then the page, both under mPageName.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onSuccess(String msg) {
        MobclickAgentEvents.actionInquiry(mContext,"demand");//需求发布菜单统计
        ToastUtils.showShortMSG(mContext,msg);
        finish();

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortMSG(mContext,msg);
    }

    /**
     * On SDK 19+ the status bar is made translucent and tinted with colorPrimary. On every version
     * the action bar gets an up arrow and the demand title.
     */
    public void setActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(R.string.title_demand);
    }

}
