/*
 * Shows one supplier's offer on an inquiry and lets the user accept it or start a phone call. init
 * reads the inquiry id, the supplier id and an attention flag from the launching intent, creates
 * the presenter and asks it for data. The presenter hands the result back through setViewData, and
 * inflateData fills the company, contact and offer sections, then picks which of three buttons to
 * show from the offer status. setAcceptOfferView sets the attention flag, asks for the data again
 * and posts an AcceptOfferEvent, so the screen is redrawn from fresh data. init must run before
 * any button is clicked, because the listeners use the presenter and the ids it sets.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import de.greenrobot.event.EventBus;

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

public class OfferDetailActivity extends BaseActivity implements OfferDetailView {

    /**
     * Created in init. loadData, the reload in setAcceptOfferView and button 0's listener all call
     * it, so none of them may run before init.
     */
    OfferDetailPresenter mPresenter;
    @Bind(R.id.btn_0)
    Button              mBtn0;
    @Bind(R.id.btn_1)
    Button              mBtn1;
    @Bind(R.id.btn_2)
    Button              mBtn2;

    /**
     * Read from the intent with a default of false, and set to true by setAcceptOfferView. While
     * it is true, button 0 stays hidden even for a status 2 offer that has not expired.
     */
    private boolean isCanAttention;

    /**
     * Every call first hides all three buttons, then decides again which to show, and sets new
     * listeners that replace the old ones, so calling it again after a reload fully redraws the
     * buttons. If the offer is null, the buttons keep their earlier visibility and listeners.
     */
    private void inflateData(final OfferDetailInfo result) {
        // A null store hides the whole company block. Otherwise each row below hides itself when
        // its value is empty (see setTextAndVisible).
        if (result.getStore() != null) {
            setVisible(R.id.ll_company_info, true);
            OfferDetailInfo.StoreEntity store = result.getStore();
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
        if (result.getOffer() != null) {
            final OfferDetailInfo.OfferEntity offer = result.getOffer();
            // Offers with status 1 or 5 have their contact block hidden. Those same statuses show
            // only button 2 further down.
            if (offer.getOffer_status() == 1 || offer.getOffer_status() == 5) {// 不显示
                setVisible(R.id.ll_contact_info, false);
            } else {
                setVisible(R.id.ll_contact_info, true);
                setTextAndVisible(R.id.tv_contact, offer.getContact_name());
                setTextAndVisible(R.id.tv_phone, offer.getContact_mobile());
                setTextAndVisible(R.id.tv_email, offer.getContact_email());
            }
            // The offer block is shown only when the price is not empty. Without a price, the
            // time, state and note rows are not filled either.
            if (!StringUtils.isNull(offer.getPrice())) {
                setVisible(R.id.ll_offer_info, true);
                setText(R.id.tv_time, DateUtil.getMillonM(offer.getAdd_time()));
                setText(R.id.tv_offer_state, InquiryOrderStateUtil.getOffferOrderState(offer.getOffer_status()));
                if (!StringUtils.isNull(offer.getRemark())) {
                    setText(R.id.tv_note, offer.getRemark());
                } else {
                    // An empty remark is replaced by a fixed placeholder text, so the note row is
                    // never blank.
                    setText(R.id.tv_note, "无");
                }
                if (!StringUtils.isNull(offer.getPrice())) {
                    String price = offer.getPrice();
                    // A slash in the price selects the unit-price title and anything else selects
                    // the total-price title. For example, "12/piece" gets the unit-price title and
                    // "1200" gets the total-price title.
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

            // All buttons start hidden, so only the branch below decides what shows.
            mBtn0.setVisibility(View.GONE);
            mBtn1.setVisibility(View.GONE);
            mBtn2.setVisibility(View.GONE);

            // For status 2, button 1 needs a non-empty mobile. An offer that has not expired also
            // shows button 0 unless attention is already set. Statuses 1 and 5 show button 2.
            // Status 3 shows button 1 when there is a mobile and button 2 otherwise. Status 4
            // shows button 1 only when there is a mobile. Any other status shows button 2.
            // Example: status 2, is_expired 0, a non-empty mobile and isCanAttention false give
            // buttons 0 and 1.
            if (offer.getOffer_status() == 2) {
                if (offer.getIs_expired() == 1) {
                    if (!StringUtils.isNull(offer.getContact_mobile())) {
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!StringUtils.isNull(offer.getContact_mobile())) {
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                    if (!isCanAttention) {
                        mBtn0.setVisibility(View.VISIBLE);
                    }
                }
            } else if (offer.getOffer_status() == 5) {
                mBtn2.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 1) {
                mBtn2.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 3) {
                if (!StringUtils.isNull(offer.getContact_mobile())) {
                    mBtn1.setVisibility(View.VISIBLE);
                } else {
                    mBtn2.setVisibility(View.VISIBLE);
                }
            } else if (offer.getOffer_status() == 4) {
                if (!StringUtils.isNull(offer.getContact_mobile())) {
                    mBtn1.setVisibility(View.VISIBLE);
                }
            } else {
                mBtn2.setVisibility(View.VISIBLE);
            }
            //关注
            mBtn0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the inquiry_id field as it stands when the button is clicked.
                    mPresenter.acceptOffer(inquiry_id);
                }
            });

            //联系供应商
            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The click is recorded as an analytics event before the confirmation dialog
                    // opens.
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "supply");
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("拨打电话");
                    // The number comes from the offer captured when these listeners were set.
                    builder.setMessage("您是否要拨打电话:" + offer.getContact_mobile() + "?");
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // ACTION_DIAL opens the dialer with the number filled in. It does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + offer.getContact_mobile()));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // The negative button has an empty listener. Tapping it only closes the
                        // dialog.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.create().show();
                }
            });
            //急速查看，联系客服
            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Unlike button 1, this button offers a fixed service number and not the
                    // offer's contact.
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "phone");
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("拨打电话");
                    builder.setMessage("您是否要拨打电话：400-0000-000?");
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000-000"));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

    @Override
    public int setContentId() {
        return R.layout.activity_supplier_detail;
    }

    String inquiry_id;

    String supplier_id;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra leaves these ids null, and they are passed to the presenter unchanged.
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        supplier_id = getIntent().getStringExtra("supplier_id");
        isCanAttention = getIntent().getBooleanExtra("isCanAttention", false);
        mPresenter = new OfferDetailPresenterImpl(this);
        // Called last, after the ids and the presenter are in place.
        loadData();
    }

    @Override
    public void loadData() {
        mPresenter.getOfferData(inquiry_id, supplier_id);
    }

    @Override
    public void setAcceptOfferView() {
        // The flag is set before the reload so that the redrawn buttons keep button 0 hidden.
        isCanAttention = true;
        mPresenter.getOfferData(inquiry_id, supplier_id);
        // Posted on the default bus to any subscriber registered for AcceptOfferEvent.
        EventBus.getDefault().post(new AcceptOfferEvent());
    }

    @Override
    public void setViewData(OfferDetailInfo data) {
        inflateData(data);
    }

    /**
     * Null or empty text hides the TextView's parent, not the TextView, so a label sharing that
     * parent disappears too. A value on a later load shows the parent again.
     */
    public void setTextAndVisible(int id, String text) {
        // The cast assumes the id names a TextView in this layout.
        TextView textView = (TextView) getView(id);
        if (StringUtils.isNull(text)) {
            ViewGroup parent = (ViewGroup) textView.getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
        } else {
            textView.setText(text);
            ((View) textView.getParent()).setVisibility(View.VISIBLE);
        }
    }

}
