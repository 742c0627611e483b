/*
 * Shows one supplier's offer for an inquiry and lets the buyer accept it or phone about it. init
 * reads inquiry_id, supplier_id and isCanAttention from the Intent, builds the presenter and asks
 * it for the offer. Results come back through the view methods setViewData and setAcceptOfferView,
 * and inflateData turns an OfferDetailInfo into the company, contact and offer sections and the
 * three buttons. The buttons get fresh listeners on each render, so they act on the offer last
 * shown. The phone buttons open a confirm dialog whose positive button fills in the dialer.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.me.presenter.OfferDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.presenter.impl.OfferDetailPresenterImpl;
import com.lorderel.mbapp.module.inquiry.me.view.OfferDetailView;
import com.lorderel.mbappa.R;

import de.greenrobot.event.EventBus;

/**
 * 报价详情页面
 */
public class OfferDetailActivity extends BaseActivity implements OfferDetailView {

    /**
     * Both ids come from the starting Intent and never change afterwards, so every reload asks for
     * the same inquiry and supplier pair.
     */
    String inquiry_id;
    String supplier_id;

    OfferDetailPresenter mPresenter;

    @Bind(R.id.btn_0)
    Button mBtn0;
    @Bind(R.id.btn_1)
    Button mBtn1;
    @Bind(R.id.btn_2)
    Button mBtn2;

    /**
     * While true, btn_0 (accept) stays hidden even for an unexpired status-2 offer.
     */
    private boolean isCanAttention;

    @Override
    public int setContentId() {
        return R.layout.activity_supplier_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // getStringExtra gives null for a missing extra, and a missing flag reads as false, which
        // leaves the accept button able to show.
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        supplier_id = getIntent().getStringExtra("supplier_id");
        isCanAttention = getIntent().getBooleanExtra("isCanAttention",false);
        // The presenter must exist before loadData runs, because loadData uses it at once.
        mPresenter = new OfferDetailPresenterImpl(this);
        loadData();
    }

    @Override
    public void loadData() {
        mPresenter.getOfferData(inquiry_id,supplier_id);
    }

    @Override
    public void setViewData(OfferDetailInfo offerDetailInfo) {
        inflateData(offerDetailInfo);
    }

    @Override
    public void setAcceptOfferView() {
        // The flag is set before the reload is requested, so the render that follows already hides
        // btn_0 whenever its data arrives.
        isCanAttention = true;
        mPresenter.getOfferData(inquiry_id,supplier_id);
        EventBus.getDefault().post(new AcceptOfferEvent());
    }

    /**
     * 解析数据到View
     * @param data
     */
    private void inflateData(OfferDetailInfo data) {
        // 供应商信息
        if(data.getStore() != null) {
            // The section is shown again explicitly, because an earlier render with no store may
            // have hidden it.
            setVisible(R.id.ll_company_info, true);
            OfferDetailInfo.StoreEntity store = data.getStore();
            // 设置信息, 如果信息为Null,节点隐藏
            setTextAndVisible(R.id.tv_name, store.getStore_name());
            setTextAndVisible(R.id.tv_location, store.getRegion_name());
            setTextAndVisible(R.id.tv_grade, store.getLevel());
            setTextAndVisible(R.id.tv_type, store.getSupply_type());
            setTextAndVisible(R.id.tv_industry, store.getIndustry());
            setTextAndVisible(R.id.tv_ability_of_foreign_trade, store.getAbility_of_foreign_trade());
            setTextAndVisible(R.id.tv_annual_sales, store.getAnnual_sales());
            setTextAndVisible(R.id.tv_sales_market, store.getSales_market());
        } else {
            setVisible(R.id.ll_company_info, false);
        }

        if(data.getOffer() != null) {
            // 报价信息
            OfferDetailInfo.OfferEntity offer = data.getOffer();

            // 状态为1或5时隐藏联系方式
            if(offer.getOffer_status()==1 || offer.getOffer_status()==5){
                setVisible(R.id.ll_contact_info, false);
            }else {
                setVisible(R.id.ll_contact_info, true);
                setTextAndVisible(R.id.tv_contact, offer.getContact_name());
                setTextAndVisible(R.id.tv_phone, offer.getContact_mobile());
                setTextAndVisible(R.id.tv_email, offer.getContact_email());
            }

            // Only the price decides this section: an offer without a price hides its time,
            // status, note and price together.
            if (!StringUtils.isNull(offer.getPrice())) {
                setVisible(R.id.ll_offer_info, true);
                setText(R.id.tv_time, DateUtil.getMillonM(offer.getAdd_time()));
                // The numeric offer_status is turned into display text by InquiryOrderStateUtil.
                setText(R.id.tv_offer_state, InquiryOrderStateUtil.getOffferOrderState(offer.getOffer_status()));
                // 如果备注为Null,显示"无"
                if(!StringUtils.isNull(offer.getRemark())){
                    setText(R.id.tv_note, offer.getRemark());
                }else {
                    setText(R.id.tv_note, "无");
                }
                if (!StringUtils.isNull(offer.getPrice())) {
                    // Example: "12/kg" contains "/", so the title reads 单价; "3000" has none, so it
                    // reads 总价.
                    String price = offer.getPrice();
                    // 单价 总价切换
                    if (price.contains("/")) {
                        setText(R.id.tv_price_title, "单价：");
                    } else {
                        setText(R.id.tv_price_title, "总价：");
                    }
                    setText(R.id.tv_price, price);
                }
            } else {
                setVisible(R.id.ll_offer_info, false);
            }

            // 控制按钮状态及点击监听
            mBtn0.setVisibility(View.GONE);
            // All three buttons are hidden first, so a status change on reload cannot leave a
            // button from the previous render visible.
            mBtn1.setVisibility(View.GONE);
            mBtn2.setVisibility(View.GONE);

            // Example: status 2, is_expired 0, a mobile number present and isCanAttention false
            // shows btn_0 and btn_1. After accepting, the reload sets the flag, so only btn_1
            // shows. With is_expired 1, only btn_1 can show.
            if (offer.getOffer_status() == 2) {
                // 如果报价有效期已过期
                if (offer.getIs_expired() == 1){
                    //按钮1：是否可以拨打电话
                    if(!StringUtils.isNull(offer.getContact_mobile())){
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                } else {
                    //按钮1：是否可以拨打电话
                    if(!StringUtils.isNull(offer.getContact_mobile())){
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                    if (!isCanAttention) {
                        mBtn0.setVisibility(View.VISIBLE);
                    }
                }
            } else if(offer.getOffer_status() == 5){
                // Statuses 1 and 5, and any status not listed, show only btn_2. Status 3 shows
                // btn_1 only with a mobile number.
                mBtn2.setVisibility(View.VISIBLE);
            }else if(offer.getOffer_status() == 1){
                mBtn2.setVisibility(View.VISIBLE);
            }else if (offer.getOffer_status() == 3) {
                // 按钮1：可以拨打电话
                if(!StringUtils.isNull(offer.getContact_mobile())){
                    mBtn1.setVisibility(View.VISIBLE);
                }
            } else if (offer.getOffer_status() == 4) {
                //按钮1：是否可以拨打电话
                if(!StringUtils.isNull(offer.getContact_mobile())){
                    // Status 4 gets the same rule as status 3.
                    mBtn1.setVisibility(View.VISIBLE);
                }
            } else {
                mBtn2.setVisibility(View.VISIBLE);
            }

            // Listeners are set even on hidden buttons and are replaced on every render.
            // CallContactClickListener keeps this render's offer, so its dialog and dial use that
            // offer's contact_mobile. When the data has no offer, none of this runs and the
            // buttons keep their earlier state.
            mBtn0.setOnClickListener(new AcceptOfferClickListener(this));

            //按钮1：拨号
            mBtn1.setOnClickListener(new CallContactClickListener(this, offer));

            //按钮2：拨号
            mBtn2.setOnClickListener(new CallServiceClickListener(this));
        }
    }

    /**
     * If the text is null or empty, the TextView's parent is hidden rather than the TextView, so
     * anything sharing that parent disappears too. A value on a later load shows the parent again.
     */
    public void setTextAndVisible(int resId, String text) {
        // The id must name a TextView whose parent is a View, or the casts fail.
        TextView view = (TextView) getView(resId);

        if (StringUtils.isNull(text)) {
            // view.getParent() 获取包含本控件的父view
            ViewGroup parentView = (ViewGroup) view.getParent();
            if(parentView != null) {
                parentView.setVisibility(View.GONE);
            }
        } else {
            view.setText(text);
            ((View) view.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /** Accepts the offer shown. */
    private static class AcceptOfferClickListener implements View.OnClickListener {
        final OfferDetailActivity activity;

        AcceptOfferClickListener(final OfferDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            // The analytics event is sent first. Then the presenter is asked to accept, and only
            // inquiry_id is passed.
            MobclickAgentEvents.actionEvent(this.activity.getContext(), "offerdetail", "attention");
            this.activity.mPresenter.acceptOffer(this.activity.inquiry_id);
        }
    }

    /**
     * 拨打报价联系人电话前的确认对话框
     */
    private static class CallContactClickListener implements View.OnClickListener {
        final OfferDetailInfo.OfferEntity offer;
        final OfferDetailActivity activity;


        CallContactClickListener(final OfferDetailActivity activity,final OfferDetailInfo.OfferEntity offer)
        {
            this.activity = activity;
            this.offer = offer;
        }

        @Override
        public void onClick(final View v) {
            MobclickAgentEvents.actionEvent(this.activity.getContext(), "offerdetail", "supply");
            // The dialog is built on each tap, but its number comes from the offer captured when
            // the listener was made.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity,R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("\u62e8\u6253\u7535\u8bdd");
            builder.setMessage("\u60a8\u662f\u5426\u8981\u62e8\u6253\u7535\u8bdd:" + this.offer.getContact_mobile() + "?");
            // The positive button goes to DialContactListener. The negative one adds nothing
            // beyond the dialog's own dismiss.
            builder.setPositiveButton("\u62e8\u6253", new DialContactListener(this)).setNegativeButton("\u53d6\u6d88", new CancelContactCallListener(this));
            builder.create().show();
        }
    }

    /** Cancel: the dialog closes itself. */
    private static class CancelContactCallListener implements DialogInterface.OnClickListener {
        CancelContactCallListener(final CallContactClickListener outer) {
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
        }
    }

    /** Dials the offer's contact. */
    private static class DialContactListener implements DialogInterface.OnClickListener {
        final CallContactClickListener contactClickListener;

        DialContactListener(final CallContactClickListener outer) {
            this.contactClickListener = outer;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            this.contactClickListener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.contactClickListener.offer.getContact_mobile())));
        }
    }

    /**
     * 拨打客服电话前的确认对话框
     */
    private static class CallServiceClickListener implements View.OnClickListener {
        final OfferDetailActivity activity;


        CallServiceClickListener(final OfferDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Same flow as the contact call, under the analytics event "phone", with a fixed
            // number.
            MobclickAgentEvents.actionEvent(this.activity.getContext(), "offerdetail", "phone");
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity,R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("\u62e8\u6253\u7535\u8bdd");
            // The number in this message must stay in step with the tel: URI in
            // DialServiceListener, which holds the same digits without hyphens.
            builder.setMessage("\u60a8\u662f\u5426\u8981\u62e8\u6253\u7535\u8bdd\uff1a400-1234-567?");
            builder.setPositiveButton("\u62e8\u6253", new DialServiceListener(this)).setNegativeButton("\u53d6\u6d88", new CancelServiceCallListener(this));
            builder.create().show();
        }
    }

    /** Cancel: the dialog closes itself. */
    private static class CancelServiceCallListener implements DialogInterface.OnClickListener {
        CancelServiceCallListener(final CallServiceClickListener outer) {
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
        }
    }

    /** Dials customer service, the number the dialog shows. */
    private static class DialServiceListener implements DialogInterface.OnClickListener {
        final CallServiceClickListener serviceClickListener;

        DialServiceListener(final CallServiceClickListener outer) {
            this.serviceClickListener = outer;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            this.serviceClickListener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
        }
    }
}
