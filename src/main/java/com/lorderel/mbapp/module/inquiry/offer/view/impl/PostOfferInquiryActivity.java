/*
 * A screen for posting a price offer on one buyer inquiry. `init` reads the position and inquiry
 * id from the intent, creates the presenter and asks it for the default contact and the buyer
 * details, which come back through `setContact` and `setBuyerInfo`. Two radio groups set the
 * currency and price-type codes that are sent with the offer, and `ischina` is passed to the
 * contact picker. The send click validates the price and contact, posts the offer, then returns to
 * the customer inquiry list. The event handlers fill or clear the contact panel.
 */
package com.lorderel.mbapp.module.inquiry.offer.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.net.BaseResponseCallback;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.Event.contact.RemoveDataEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.contact.view.impl.ContactListActivity;
import com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;
import com.lorderel.mbapp.module.inquiry.offer.presenter.PostOfferInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.offer.presenter.impl.PostOfferInquiryPresenterImpl;
import com.lorderel.mbapp.module.inquiry.offer.view.PostOfferInquiryView;
import com.lorderel.mbappa.R;
import com.squareup.okhttp.Request;

public class PostOfferInquiryActivity extends BaseActivity implements PostOfferInquiryView {

    /**
     * These fields are package-private so the generated ViewBinder can assign them directly; they
     * are null after unbind.
     */
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.btn_send)
    Button mBtnPost;
    @Bind(R.id.rg_0)
    RadioGroup mRG0;
    @Bind(R.id.rg_1)
    RadioGroup mRG1;
    @Bind(R.id.tv_add_contact)
    TextView mTvAddContact;
    @Bind(R.id.ll_contact_info)
    LinearLayout mLlContactInfo;
    @Bind(R.id.et_price_unit)
    TextView mEtPriceUnit;

    /**
     * `money_type` is "2" while `rb_0` is checked, otherwise "1"; this starting value matches
     * `rb_0`.
     */
    String money_type = "2";
    /**
     * `price_type` is "1" while `rb_2` is checked, otherwise "0"; "0" also shows the price-unit
     * suffix.
     */
    String price_type = "1";
    /**
     * `ischina` becomes 0 when the buyer's `is_china` is "0", otherwise 1, and is passed to
     * `ContactListActivity`.
     */
    int ischina = 1;
    @Override
    public int setContentId() {
        return R.layout.activity_post_offer_inquiry;
    }

    PostOfferInquiryPresenter mPresenter;
    int mPosition;

    String inquriy_id;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The position is -1 when the intent has no "position" extra; it is passed to the
        // presenter as is.
        mPosition = getIntent().getIntExtra("position", -1);
        mPresenter = new PostOfferInquiryPresenterImpl(this, mPosition);
        mPresenter.getContact();
        // `inquriy_id` is the same id used to load the buyer and later to post the offer.
        inquriy_id = getIntent().getStringExtra("inquiry_id");
        mPresenter.getBuyerInfo(inquriy_id);
        // The button starts gray; `onTextChanged` turns it red once the price field has text.
        mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
        mRG0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than `rb_0`, including -1 when the group is cleared, gives
                // "1".
                money_type = checkedId == R.id.rb_0 ? "2" : "1";
            }
        });
        mRG1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking `rb_2` gives "1" and hides the "/unit" suffix; any other
                // choice gives "0" and shows it.
                price_type = checkedId == R.id.rb_2 ? "1" : "0";
                if(price_type.equals("0")){
                    setVisible(R.id.et_price_unit,true);
                }else{
                    setVisible(R.id.et_price_unit,false);
                }
            }
        });
    }

    @OnClick({R.id.tv_add_contact,R.id.btn_send,R.id.rl_edit_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_contact:
                startActivity(new Intent(this, ContactListActivity.class).putExtra("ischina", ischina));
                break;
            case R.id.btn_send:
                // Checks run in order: empty, leading dot, unparsable, out of range, then no
                // contact. The first failure shows a toast and returns without posting.
                if (StringUtils.isNull(mEtPrice.getText().toString())) {
                    showErrorToast("输入错误", "请填写产品价格！", false);
                    return;
                }
                // For example, ".5" is rejected here even though `Double.parseDouble` would accept
                // it.
                if(mEtPrice.getText().toString().startsWith(".")){
                    showErrorToast("输入错误", "产品价格输入不合法！", false);
                    return;
                }
                double price = 0;
                try{
                    // The parsed value is used only for the range check; the raw text is what gets
                    // posted.
                    price  = Double.parseDouble(mEtPrice.getText().toString());
                }catch (NumberFormatException e){
                    showErrorToast("输入错误", "产品价格输入不合法！", false);
                    return;
                }
                // The accepted range is 0 < price < 100000000000, eleven integer digits at most. For
                // example, 0 and 100000000000 are both rejected.
                if(price<=0 || price >= 100000000000.0){
                    showErrorToast("输入错误", "价格整数部分最多为11位！", false);
                    return;
                }
                // A contact counts as present only while its panel is visible. `setContact` and
                // `InflateDataEvent` show the panel; a matching `RemoveDataEvent` hides it.
                if (mLlContactInfo.getVisibility() == View.GONE) {
                    showErrorToast("输入错误", "请您补充联系人信息！", false);
                    return;
                }
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "post");
                // Contact name, phone and email are read back from the text views, so they are
                // whatever the panel currently shows.
                mPresenter.postOfferInquiry(inquriy_id, mEtPrice.getText().toString(), mEtRemark.getText().toString(),
                        price_type,money_type, mTvContact.getText().toString(), mTvPhone.getText().toString(), mTvEmail.getText().toString(), new BaseResponseCallback<String>() {
                            @Override
                            public void onSuccess(Request request, String response) {
                                onOperateSuccess("", "报价已经发送！", false);
                                // The shared offer list is emptied before
                                // MyOfferWindowsListActivity (the customer inquiry list, brought back to the top) starts.
                                MbApplication.gofferlist.clear();
                                // `CLEAR_TOP` with `SINGLE_TOP` removes the activities above an
                                // existing list instance and hands it this intent, instead of
                                // stacking a new copy.
                                startActivity(new Intent(getContext(), CusInquiryListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                            }

                            @Override
                            public void onFailure(Request request, int errorCode, String errorMsg) {
                                // On failure the screen stays open with its input, so the user can
                                // send again.
                                showErrorToast("提交失败", errorMsg, false);
                            }
                        });
                break;
            case R.id.rl_edit_contact:
                // This does the same as the add-contact branch; no break is needed because it is
                // the last case.
                Intent it = new Intent(this, ContactListActivity.class);
                it.putExtra("ischina",ischina);
                startActivity(it);
        }
    }

    /**
     * `args` is read as name, phone and email at indexes 0 to 2; the panel and arrow are shown and
     * the add link is hidden.
     */
    public void onEventMainThread(InflateDataEvent event) {
        mTvContact.setText(event.args[0]);
        mTvPhone.setText(event.args[1]);
        mTvEmail.setText(event.args[2]);
        mLlContactInfo.setVisibility(View.VISIBLE);
        mTvAddContact.setVisibility(View.GONE);
        mIvArrow.setVisibility(View.VISIBLE);
    }

    /***
     * 删除当初填充数据时选择的联系人信息
     * @param event
     */
    public void onEventMainThread(RemoveDataEvent event) {
        // Clears only when all three trimmed values match. For example, the same name and phone
        // with a different email leaves the panel as it is.
        if (mTvContact.getText().toString().trim().equals(event.args[0].trim()) && mTvPhone.getText().toString().trim().equals(event.args[1].trim()) && mTvEmail.getText().toString().trim().equals(event.args[2].trim())) {
            mTvContact.setText("");
            mTvPhone.setText("");
            mTvEmail.setText("");
            mLlContactInfo.setVisibility(View.GONE);
            mTvAddContact.setVisibility(View.VISIBLE);
            mIvArrow.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(R.id.et_price)
    public void onTextChanged(CharSequence s) {
        // Reads the field itself rather than `s`; the empty check in `onClick` still blocks
        // posting an empty price.
        if (StringUtils.isNull(mEtPrice.getText().toString())) {
            mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
        } else {
            mBtnPost.setBackgroundResource(R.drawable.btn_red_big_selector);
            mBtnPost.setClickable(true);
        }
        // Moves the cursor to the end after every change.
        mEtPrice.setSelection(mEtPrice.getText().length());
    }

    BuyerInfo mData;

    @Override
    public void setBuyerInfo(BuyerInfo data) {
        mData = data;
        // Checking `rb_1` fires the `mRG0` listener and sets `money_type` to "1"; any other value
        // checks `rb_0` and sets it to "2".
        if(data.getIs_china().equals("0")){
            mRG0.check(R.id.rb_1);
            ischina = 0;
        }else{
            mRG0.check(R.id.rb_0);
            ischina = 1;
        }
        setWebImageWithPlaceHolder(data.getPic_url(), R.id.iv_icon);
        setText(R.id.tv_name, data.getProduct_name());
        setText(R.id.tv_cas, "CAS号：" + data.getCas_no());
        setText(R.id.tv_purity, "纯度：" + data.getPurity());
        setText(R.id.tv_quality, "需采购：" + data.getQuantity() + data.getUnit());
        setText(R.id.et_price_unit, "/" + data.getUnit());
        // An empty remark hides the parent of `tv_mark` instead of showing blank text.
        if (StringUtils.isNull(data.getRemark()))
            setParentVisible(R.id.tv_mark, false);
        else
            setText(R.id.tv_mark, data.getRemark());
        setText(R.id.tv_companyname, data.getCompany());
        setText(R.id.tv_quality, "需采购：" + data.getQuantity() + data.getUnit());
    }

    @Override
    public void setContact(ContactInfo contactInfo) {
        // Shows the presenter's default contact with the same visibility as `InflateDataEvent`, so
        // the send check passes.
        mTvContact.setText(contactInfo.getName());
        mTvPhone.setText(contactInfo.getMobile());
        mTvEmail.setText(contactInfo.getEmail());
        mTvAddContact.setVisibility(View.GONE);
        mLlContactInfo.setVisibility(View.VISIBLE);
        mIvArrow.setVisibility(View.VISIBLE);
    }
}
