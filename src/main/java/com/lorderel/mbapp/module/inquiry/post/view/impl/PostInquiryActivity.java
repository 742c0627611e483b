/*
 * Screen for posting an inquiry about one compound, given by the cas and mol_id extras, to a
 * single store or to several selected suppliers. init reads the intent extras, creates the
 * presenter, and calls loadData. loadData asks the presenter for the last inquiry's values and,
 * when a store_id was passed, for that store's details. The presenter answers through
 * setLastChoiceData and setSupplierInfo. selecteds holds the chosen store ids and is replaced
 * whenever a SelectedSuppliersEvent arrives. The post tap joins those ids into a comma list and
 * sends it together with the form values.
 */
package com.lorderel.mbapp.module.inquiry.post.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.Event.inquiry.PostInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.SelectedSuppliersEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.inquiry.intentinfo.SupplierInfo;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;
import com.lorderel.mbapp.module.inquiry.post.presenter.PostInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.post.presenter.impl.PostInquiryPresenterImpl;
import com.lorderel.mbapp.module.inquiry.post.view.PostInquiryView;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;

import java.util.ArrayList;

public class PostInquiryActivity extends BaseActivity implements PostInquiryView {

    @Bind(R.id.tv_top)
    TextView mTvTop;

    MenuItem filterMenu;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.iv_icon_0)
    ImageView mIvIcon0;
    @Bind(R.id.iv_icon_1)
    ImageView mIvIcon1;
    @Bind(R.id.iv_icon_2)
    ImageView mIvIcon2;
    @Bind(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @Bind(R.id.iv_icon_4)
    ImageView mIvIcon4;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.rl_supplier)
    LinearLayout mRlSupplier;
    @Bind(R.id.et_quality)
    EditText mEtQuality;
    @Bind(R.id.sp_unit)
    AppCompatSpinner mSpUnit;
    @Bind(R.id.et_purity)
    EditText mEtPurity;
    @Bind(R.id.et_contact)
    EditText mEtContact;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_email)
    EditText mEtEmail;
    @Bind(R.id.et_note)
    EditText mEtNote;
    @Bind(R.id.btn_post)
    Button mBtnPost;
    @Bind(R.id.switch_agree)
    SwitchCompat mSwitchAgree;
    /**
     *设置是否是多家
     * @param isMany  true 多家    false 单家
     */
    private void setIsManyMode(boolean isMany) {
        // tv_top carries the selected-supplier count and rl_supplier the single store's card; each
        // branch shows exactly one of the two.
        if (isMany) {
            setVisible(R.id.tv_top, true);
            setVisible(R.id.rl_supplier, false);
            isManyMode = true;
        } else {
            setVisible(R.id.tv_top, false);
            setVisible(R.id.rl_supplier, true);
            isManyMode = false;
        }
    }
    /**
     * 设置供应商数据
     * @param data  供应商数据
     */
    private void setSupplierData(SupplierInfo data) {
        // Fills the single-store card: icon 0 shows the supply type drawable and icon 1 the VIP
        // level drawable from SupplierUtil, while icons 2 to 5 are hidden.
        setText(R.id.name, data.getStore_name());
        setText(R.id.tv_location, data.getRegion_name());
        setVisible(R.id.iv_icon_0, true);
        setVisible(R.id.iv_icon_1, true);
        setVisible(R.id.iv_icon_2, false);
        setVisible(R.id.iv_icon_3, false);
        setVisible(R.id.iv_icon_4, false);
        setVisible(R.id.iv_icon_5, false);
        setImage(R.id.iv_icon_0, SupplierUtil.getDrawIdBySupplierType(data.getSupply_type()));
        setImage(R.id.iv_icon_1, SupplierUtil.getDrawIdBySupplierVIP(data.getVip_level()));
        // Goods rows are rebuilt only when goods_data has entries; with a null or empty list,
        // ll_center keeps whatever rows it already held.
        if (!(data.getGoods_data() == null || data.getGoods_data().size() <= 0)) {
            LinearLayout llCenter = (LinearLayout) findViewById(R.id.ll_center);
            // Clearing first keeps repeated calls from stacking duplicate rows.
            llCenter.removeAllViews();
            for (int i = 0; i < data.getGoods_data().size(); i++) {
                // Inflating against llCenter without attaching gives the row the parent's layout
                // params; addView below attaches it.
                View mRootView = mInflate.inflate(R.layout.supplier_list_item_cell, llCenter, false);
                TextView mTvPurity = (TextView) mRootView.findViewById(R.id.tv_purity);
                TextView mTvPrice = (TextView) mRootView.findViewById(R.id.tv_price);
                TextView mTvSpec = (TextView) mRootView.findViewById(R.id.tv_spec);
                // Purity comes from the supplier itself, not from the goods item, so every row
                // shows the same purity.
                mTvPurity.setText(data.getPurity());
                mTvPrice.setText(data.getGoods_data().get(i).getPrice_rmb());
                // Spec and weight unit are concatenated with no separator, e.g. spec_1 "500" and
                // unit "g" show "500g".
                mTvSpec.setText(data.getGoods_data().get(i).getSpec_1() + data.getGoods_data().get(i).getWeight_unit());
                llCenter.addView(mRootView);
            }
        }
    }
    /**
     * 类型   1为单家
     */
    private int post_type;
    private String mCas;
    private PostInquiryPresenter mPresenter;
    /**
     * Starts as the same list object as mStores, not a copy; it is later replaced by the list
     * carried in each SelectedSuppliersEvent.
     */
    ArrayList<String> selecteds; //供应商id字符串
    private String mol_id;
    private ArrayList<String> mStores;
    private String mInquiryId;
    private String mStoreId;

    @Override
    public void init(Bundle savedInstanceState) {
        // super.init runs first because the bound fields used below must already be set.
        super.init(savedInstanceState);
        mEtQuality.requestFocus();
        // Places the cursor after any existing quantity text.
        mEtQuality.setSelection(mEtQuality.getText().length());
        post_type = getIntent().getIntExtra("post_type", 0);
        mCas = getIntent().getStringExtra("cas");
        mol_id = getIntent().getStringExtra("mol_id");
        mStoreId = getIntent().getStringExtra("store_id");
        if (!StringUtils.isNull(mCas) && !StringUtils.isNull(mol_id)) {
            mStores = getIntent().getStringArrayListExtra("stores");
            selecteds = mStores;
            // Without a "stores" extra the header keeps its layout text until a selection event
            // arrives.
            if (selecteds != null) {
                mTvTop.setText("当前您已选择" + selecteds.size() + "家供应商");
            }
            mInquiryId = getIntent().getStringExtra("inquiry_id");
            // With store_id (the single-store inquiry that the code names PublishOnLineInquiryActivity)
            // the store's card shows instead of the count.
            setIsManyMode(mStoreId == null);
        } else {
            showErrorToast("错误", "数据错误（cas、或mol_id为空）", true);
            // Returning here skips presenter creation, data loading and the preference fill, so
            // the form stays as laid out.
            return;
        }
        mPresenter = new PostInquiryPresenterImpl(this);
        // The post button starts gray and the agreement switch unchecked until the user acts.
        mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
        mSwitchAgree.setChecked(false);

        loadData();
        // loadData has already put the stored phone and email into the form; these lines set them
        // again and add the stored contact name.
        if (!StringUtils.isNull(PreferencesUtils.getOwnerName(this))) mEtContact.setText(PreferencesUtils.getOwnerName(this));
        if (!StringUtils.isNull(PreferencesUtils.getPhone(this))) mEtPhone.setText(PreferencesUtils.getPhone(this));
        if (!StringUtils.isNull(PreferencesUtils.getEmail(this))) mEtEmail.setText(PreferencesUtils.getEmail(this));
    }


    @Override
    public void loadData() {
        // Stored phone and email prefill the form only when non-empty, so the layout defaults stay
        // otherwise.
        String phone = PreferencesUtils.getPhone(this);
        if (!StringUtils.isNull(phone)) mEtPhone.setText(phone);
        String email = PreferencesUtils.getEmail(this);
        if (!StringUtils.isNull(email)) mEtEmail.setText(email);
        if (mCas != null) {
            // mInquiryId may be null when no "inquiry_id" extra was passed.
            mPresenter.getLastChoiceData(mInquiryId, mCas);
        }
        if (mStoreId != null) {
            // Store details are requested only in single-store mode, i.e. when a store_id came
            // with the intent.
            mPresenter.getSupplierInfo(mol_id, mStoreId);
        }
    }

    private boolean isManyMode = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id 0 is what onOptionsItemSelected checks; its title is the same in both modes.
        filterMenu = menu.add(0, 0, 0, "选择多家");
        if (post_type == 1) {//单家
            filterMenu.setTitle("选择多家");
        }
        filterMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the molecule's detail page for mol_id; this screen stays on the back stack.
     */
    public void onEventMainThread(PostInquiryEvent event) {
        Intent mIntent = new Intent(PostInquiryActivity.this, MolDetailWikiDetailActivity.class);
        mIntent.putExtra("molId", mol_id);
        startActivity(mIntent);
    }

    /**
     * selecteds is replaced by the event's list rather than merged with the previous selection.
     */
    public void onEventMainThread(SelectedSuppliersEvent event) {
        selecteds = event.mSlectedSups;
        // The event list must be non-null; the header count follows the latest selection, and
        // shows in place of a single store's card.
        mTvTop.setText("当前您已选择" + selecteds.size() + "家供应商");
        setIsManyMode(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) { //选择多家
            // In single-store mode the item closes this screen. Otherwise it opens the supplier
            // list with operateModel 1 and passes the current selection under "ignore".
            if (post_type != 1){ //单家模式则不跳转
                MobclickAgentEvents.actionEvent(this.getContext(), "inputinquiry", "cancle");
                Intent intent = new Intent(PostInquiryActivity.this, SupplierListActivity.class);
                intent.putExtra("operateModel", 1);
                intent.putExtra("mol_id", mol_id);
                intent.putExtra("ignore", selecteds);
                startActivity(intent);
            }else {
                finish();
            }
        }
        // The superclass handler runs for every item, including id 0.
        return super.onOptionsItemSelected(item);
    }


    @OnTextChanged({R.id.et_quality, R.id.et_purity, R.id.et_phone})
    public void onTextChanged(CharSequence s) {
        // The button turns red and clickable only when quantity, purity and phone are all
        // non-empty. Any watched change re-checks all three, whichever field fired.
        if (!StringUtils.isNull(mEtQuality.getText().toString()) &&

                !StringUtils.isNull(mEtPurity.getText().toString()) && !StringUtils.isNull(mEtPhone.getText()
                .toString())
                ) {
            mBtnPost.setBackgroundResource(R.drawable.btn_red_big_selector);
            mBtnPost.setClickable(true);
            // Keeps the quantity cursor at the end after each qualifying change.
            mEtQuality.setSelection(mEtQuality.getText().length());
        } else {
            mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
        }
    }

    @OnClick({R.id.btn_post, R.id.tv_private})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                StringBuilder sb;
                sb = new StringBuilder("");
                // Supply type is "6" for a single store and "1" for a multi-supplier post.
                String SupplyType = post_type == 1 ? "6" : "1";
                // Joining ["12","34"] gives "12,34,"; deleting the last character leaves "12,34".
                if (selecteds != null && selecteds.size() > 0) {
                    for (int i = 0; i < selecteds.size(); i++) {
                        sb.append(selecteds.get(i) + ",");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                }
                // A null or empty selection leaves the builder empty, so a toast is shown and
                // nothing is sent.
                if (sb.toString().trim().equals("")) {
                    showErrorToast("操作错误", "请先选择至少一个供应商！", false);
                    return;
                }
                MobclickAgentEvents.actionEvent(this.getContext(), "inputinquiry", "post");
                // The array has no keys, only an order: quantity, unit, purity, contact, phone,
                // email, note, then "1" or "0" for the agreement switch.
                mPresenter.postInquiry(SupplyType, mCas, sb.toString(), new String[]{mEtQuality.getText()
                        .toString(), String.valueOf(mSpUnit.getSelectedItem()), mEtPurity
                        .getText()
                        .toString(), mEtContact.getText().toString(), mEtPhone.getText().toString(), mEtEmail
                        .getText()
                        .toString(), mEtNote
                        .getText()
                        .toString(), mSwitchAgree.isChecked() ? "1" : "0"});
                break;
            case R.id.tv_private:
                // Opens the privacy page titled "隐私策略" in HTMLActivity, with its address taken
                // from MbAppConfig.
                Intent i = new Intent(PostInquiryActivity.this, HTMLActivity.class);
                i.putExtra("title", "隐私策略");
                i.putExtra("url", MbAppConfig.get_URL_PRIVATE());
                startActivity(i);
                break;
        }
    }

    @Override
    public int setContentId() {
        return R.layout.activity_post_inquiry;
    }

    @Override
    public void setSupplierInfo(SupplierInfo info) {
        setSupplierData(info);
    }

    @Override
    public void setLastChoiceData(LastInquiryInfo info) {
        if (mInquiryId != null){
        }
        // The quantity is always overwritten with the last inquiry's value.
        mEtQuality.setText(info.getQuantity());
        String[] units = getResources().getStringArray(R.array.inquiry_units);
        for (int i = 0; i < units.length; i++) {
            // Matching ignores case and surrounding spaces, so " KG" selects "kg". When no unit
            // matches, the spinner keeps its current selection.
            if (units[i].trim().toLowerCase().equals(info.getUnit().trim().toLowerCase())) {
                mSpUnit.setSelection(i);
                break;
            }
        }
        // Purity and note are overwritten only with non-empty values, so anything already in those
        // fields stays otherwise.
        if (!StringUtils.isNull(info.getPurity())) mEtPurity.setText(info.getPurity());
        if (!StringUtils.isNull(info.getRemark())) mEtNote.setText(info.getRemark());
    }

}
