/*
 * Presents the same product request form as PublishActivity inside MainActivity, built from the
 * same layout and posted through MainDemandPresenter. onCreateView builds it in order: bind views
 * and watchers, set the submit handler and unit spinner, fill saved contact details, then create
 * the presenter. Four watcher flags drive the button colour, while the click handler checks login
 * and each field before posting. Unlike the activity, it stays open after a successful post,
 * clearing the product fields and reloading contact details. It also reloads those details on
 * every resume.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.main.presenter.IMainDemandPresenter;
import com.lorderel.mbapp.module.main.presenter.impl.MainDemandPresenter;
import com.lorderel.mbapp.module.main.view.DemandView;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

public class PublishFragment extends Fragment implements DemandView{
    /**
     * Set in onAttach by casting the host, so attaching to any activity other than MainActivity
     * throws ClassCastException.
     */
    MainActivity mContext;
    private LayoutInflater mInflater;
    private final String mPageName = "PublishFragment";

    private Button postBtn;
    private RelativeLayout titleRL;


    EditText nameEText;
    EditText quantiyEText;
    private Spinner mUnitSpinner;
    private ArrayAdapter<String> adapterUnit;

    EditText purityEText;


    EditText contactEText;
    EditText telephoneEText;
    EditText emailEText;
    EditText remarkEText;

    /**
     * Parallel to unitnames: spinner position i shows unitnames[i] and posts unitvalues[i].
     */
    String [] unitvalues;
    private String[] unitnames;
    /**
     * Starts as "kg" and changes only when the spinner listener reports a position.
     */
    String selectUnitIdValue = "kg";
    private String name = "";
    private String contact = "";
    private String remark = "";

    /**
     * Each flag tracks whether its required field is non-empty; all four must be true for the red
     * button.
     */
    boolean isName = false;
    boolean isNum = false;
    boolean isContact = false;
    boolean isPhone = false;



    IMainDemandPresenter presenter;


    /**
     * Needs mUnitSpinner from initLayout and mContext from onAttach, so it runs in onCreateView
     * after initLayout.
     */
    private void initSpinnerServiceType(){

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

        mUnitSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes unitvalues directly, so unitkeys must be at least as long
                // as unititems.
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
     * Builds a fragment whose arguments carry str under the key "hello".
     */
    static PublishFragment newInstance(String str) {
        PublishFragment f = new PublishFragment();

        Bundle args = new Bundle();
        args.putString("hello", str);
        f.setArguments(args);

        return f;
    }
    /**
     * Only changes the button background; tapping still runs the full checks in the click handler.
     */
    final void onRegisterChanged(){
        if(isNum&&isName&&isContact&&isPhone){
            postBtn.setBackgroundResource(R.drawable.btn_red_big_selector);
        }else {
            postBtn.setBackgroundResource(R.drawable.btn_gray_big_normal);
        }
    }

    public void initClickListener(){

        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myname= PreferencesUtils.getMyName(mContext);
                // When the name is null or empty, the user is not logged in: show a toast, open
                // LoginActivity with no extras and stay on this fragment. onResume later refills
                // the contact fields.
                if(myname==null||myname.length()<=0){
                    Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext,LoginActivity.class));
                    mContext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    return;
                }
                // Same order as the activity: name, quantity, contact, phone, email. The first
                // failure gets the error and focus and stops the post.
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
                if("".equals( telephoneEText.getText().toString())){
                    telephoneEText.setError("手机号码不能为空");
                    telephoneEText.requestFocus();
                    return;
                } else if (!Validator.isMobileNO(telephoneEText.getText().toString())&&!Validator.validateTel(telephoneEText.getText().toString())){
                    telephoneEText.setError("格式有误请重写");
                    telephoneEText.requestFocus();
                    return;
                }
                // An empty email passes; only typed text is checked with isEmail.
                if ((!"".equals( emailEText.getText().toString()))&&!Validator.isEmail(emailEText.getText().toString())){
                    emailEText.setError("格式有误请重写");
                    emailEText.requestFocus();
                    return;
                } else {
                    emailEText.setError(null);
                }
                // Purity and remark go unchecked, and the unit is sent as its key, e.g.
                // unitvalues[3] for the fourth spinner item.
                presenter.postDemand(nameEText.getText().toString(),quantiyEText.getText().toString(),selectUnitIdValue,purityEText.getText().toString(),contactEText.getText().toString(),telephoneEText.getText().toString(),emailEText.getText().toString(),remarkEText.getText().toString());
            }

        });
    }

    /**
     * Each watcher sets its flag from the new text length and recolours the button. For example,
     * clearing the quantity sets isNum false and turns the button gray.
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
            // Shows the format error while typing when both validators reject the number; unlike
            // the activity, no scrolling follows.
            if(!Validator.isMobileNO(telephoneEText.getText().toString())&&!Validator.validateTel(telephoneEText.getText().toString())){
                telephoneEText.setError("格式有误请重写");
            }
        }
    };

    /**
     * Binds views from the inflated layout. postBtn is assigned before any watcher is added, so
     * onRegisterChanged always has a button to colour.
     */
    public void initLayout(View view){

        nameEText = (EditText)view.findViewById(R.id.ev_product_value); //品名
        quantiyEText = (EditText)view.findViewById(R.id.ev_num_value); //数量
        purityEText = (EditText)view.findViewById(R.id.ev_spec_value); //规格
        contactEText = (EditText)view.findViewById(R.id.ev_contact_value); //联系人
        telephoneEText = (EditText)view.findViewById(R.id.ev_phone_value); //手机号码
        emailEText = (EditText)view.findViewById(R.id.ev_email_value); //电子邮箱
        remarkEText = (EditText)view.findViewById(R.id.ev_remark_value); //备注

        postBtn = (Button)view.findViewById(R.id.submitBtn);
        mUnitSpinner = (Spinner) view.findViewById(R.id.spinner_productunit);//数量单位
        titleRL = (RelativeLayout) view.findViewById(R.id.titleRL);

        // Watchers go only on the four required fields. initLayoutValue runs after this, so its
        // setText calls update the flags.
        nameEText.addTextChangedListener(mTextWatcherName);
        quantiyEText.addTextChangedListener(mTextWatcherNum);
        contactEText.addTextChangedListener(mTextWatcherContact);
        telephoneEText.addTextChangedListener(mTextWatcherPhone);
    }
    /**
     * Unlike the activity, each field is set on both paths: to the stored value, or to "" when
     * there is none, so a cleared preference also empties the field. Because this runs on every
     * resume, edits to contact, phone or email are replaced by the stored values.
     */
    public void initLayoutValue(){
            String myName= PreferencesUtils.getOwnerName(mContext);
            String myPhone=PreferencesUtils.getPhone(mContext);
            String myEmail=PreferencesUtils.getEmail(mContext);
            if(myName!=null&&myName.length()>0){
                contactEText.setText(myName);
            } else {
                contactEText.setText("");
            }
            if(myPhone!=null&&myPhone.length()>0){
                telephoneEText.setText(myPhone);
            } else {
                telephoneEText.setText("");
            }
            if(myEmail!=null&&myEmail.length()>0){
                emailEText.setText(myEmail);
            } else {
                emailEText.setText("");
            }
    }


    @Override
    public void onAttach(Activity activity) {
        mContext = (MainActivity)activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_publish, container, false);

        mInflater = inflater;
        // initLayout must come first, since the next three calls use the views it binds. The
        // presenter is made last, before any click can reach it.
        initLayout(view);
        initClickListener();
        initSpinnerServiceType();
        initLayoutValue();

        presenter = new MainDemandPresenter(this,mContext);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onPause() {

        super.onPause();
        // Only the page end is recorded here, paired with onPageStart in onResume under mPageName.
        MobclickAgent.onPageEnd(mPageName);

    }

    private VelocityTracker vTracker = null;

    @Override
    public void onResume() {
        super.onResume();
        // Refills contact, phone and email from preferences each time the fragment returns, for
        // example after LoginActivity.
        initLayoutValue();
        MobclickAgent.onPageStart(mPageName); //统计页面
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.showShortMSG(mContext,msg);
        initLayoutValue();
        nameEText.setText("");
        quantiyEText.setText("");
        purityEText.setText("");
        remarkEText.setText("");
        MobclickAgentEvents.actionInquiry(mContext,"demand");//需求发布统计
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortMSG(mContext,msg);
    }


    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
