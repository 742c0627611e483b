/*
 * Shows one customer inquiry in detail and lets the user act on it. init reads the inquiry id,
 * list position and type from the launching intent, builds the presenter with that id and this
 * view, and asks it for data. The loaded inquiry arrives through showInquiryInfo, which stores it
 * and has inflateData fill every text, section, menu item and button from it. The options menu and
 * the data can arrive in either order, so onCreateOptionsMenu and inflateData both set the
 * complaint item's visibility from the stored inquiry. Confirming the cannot-supply dialog calls
 * the presenter, and the setCanNotSupplyView callback reloads and posts a ChangeStatusEvent for
 * the list position.
 */
package com.lorderel.mbapp.module.inquiry.customer.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.Event.Event;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.complain.view.PostInquiryComplainActivity;
import com.lorderel.mbapp.module.inquiry.customer.presenter.CusyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.customer.presenter.impl.CusInquiryDetailPresenterImp;
import com.lorderel.mbapp.module.inquiry.customer.view.CusInquiryDetailView;
import com.lorderel.mbapp.module.inquiry.offer.view.impl.PostOfferInquiryActivity;
import com.lorderel.mbappa.R;

public class CustomerInquiryDetailActivity extends BaseActivity implements CusInquiryDetailView {
    /**
     * Inquiry id from the "inquiry_id" extra. It is passed to the presenter and forwarded
     * unchanged to the offer and complaint screens.
     */
    private String mInquiry_id;
    CusyInquiryDetailPresenter mPresenter;
    /**
     * Last inquiry passed to showInquiryInfo. It stays null until then, and onCreateOptionsMenu
     * checks that before reading it.
     */
    private CusInquiryDetailInfo mInquiryInfo;
    /**
     * List position from the "position" extra, -1 when the extra is absent. It is never used here
     * except to be forwarded in RedHotEvent, ChangeStatusEvent and the intents started from this
     * screen.
     */
    int mPosition;
    /**
     * Type from the "type" extra, 0 when absent. Its only use is inside the RedHotEvent.
     */
    private int mInquiryType;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_cas)
    TextView mTvCas;
    @Bind(R.id.tv_intention)
    TextView mTvIntention;
    @Bind(R.id.tv_purity)
    TextView mTvPurity;
    @Bind(R.id.tv_quality)
    TextView mTvQuality;
    @Bind(R.id.tv_note)
    TextView mTvNote;
    @Bind(R.id.tv_sn)
    TextView mTvSn;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.tv_time_start)
    TextView mTvTimeStart;
    @Bind(R.id.tv_expiry_time)
    TextView mTvExpiryTime;
    /**
     * Assigned in onCreateOptionsMenu and null before that, which is why inflateData checks it
     * before changing its visibility.
     */
    MenuItem item_complain;
    MenuItem item_call;
    @Bind(R.id.ll_complain)
    LinearLayout mLlComplain;
    @Bind(R.id.btn_0)
    Button mBtn0;
    @Bind(R.id.btn_1)
    Button mBtn1;
    @Bind(R.id.btn_2)
    Button mBtn2;
    @Bind(R.id.btn_3)
    Button mBtn3;

    /**
     * Keeps the inquiry so that a later onCreateOptionsMenu can read it, then renders it. Every
     * call re-renders the whole screen, reattaches all four button listeners, and repeats the
     * event post and the database update at the top of inflateData.
     */
    @Override
    public void showInquiryInfo(CusInquiryDetailInfo info) {
        mInquiryInfo = info;
        inflateData(mInquiryInfo);
    }

    /**
     * Both panels start hidden. Nothing in this class shows the intention text again, and
     * inflateData reopens the complaint panel only for a complained, status-3 inquiry. The
     * presenter has to exist before loadData runs, because loadData calls it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTvIntention.setVisibility(View.GONE);
        mLlComplain.setVisibility(View.GONE);
        mInquiry_id = getIntent().getStringExtra("inquiry_id");
        mPosition = getIntent().getIntExtra("position", -1);
        mInquiryType = getIntent().getIntExtra("type", 0);
        mPresenter = new CusInquiryDetailPresenterImp(mInquiry_id, this);
        loadData();
    }

    /**
     * Only delegates to the presenter; the reloads elsewhere in this class call
     * mPresenter.getInquiryData directly rather than going through this method.
     */
    @Override
    public void loadData() {
        mPresenter.getInquiryData();
    }

    /**
     * 填充数据
     */
    private void inflateData(final CusInquiryDetailInfo info) {
        // Runs before any view is filled, on every render including reloads. It posts RedHotEvent
        // with the position, the type and the trimmed id, then calls DbService.updateSysMessage
        // with "1" and the untrimmed id.
        EventBus.getDefault().post(new RedHotEvent(mPosition, mInquiryType, info.getInquiry().getInquiry_id().trim()));
        DbService.getInstance(CustomerInquiryDetailActivity.this).updateSysMessage("1", info.getInquiry().getInquiry_id());
        // The icon is loaded only when a picture URL is present; otherwise iv_icon keeps whatever
        // it showed before.
        if (!StringUtils.isNull(info.getInquiry().getPic_url())) {
            setWebImageWithPlaceHolder(info.getInquiry().getPic_url(), R.id.iv_icon);
        }
        mTvName.setText(info.getInquiry().getProduct_name());
        mTvCas.setText("CAS号：" + info.getInquiry().getCas_no());
        mTvPurity.setText("纯度：" + info.getInquiry().getPurity());
        // Quantity and unit are joined with no separator between them.
        mTvQuality.setText("需采购" + info.getInquiry().getQuantity() + info.getInquiry().getUnit());
        // Without a remark, the note's whole parent row is hidden rather than just the text view,
        // so the row's other children are hidden with it.
        View view = (View) mTvNote.getParent();
        if (StringUtils.isNull(info.getInquiry().getRemark())) {
            view.setVisibility(View.GONE);
        } else {
            mTvNote.setText(info.getInquiry().getRemark());
            view.setVisibility(View.VISIBLE);
        }

        mTvSn.setText("#" + info.getInquiry().getInquiry_sn());
        mTvState.setText(InquiryOrderStateUtil.getInquiryOrderState(info.getInquiry().getStatus()));
        mTvTimeStart.setText(DateUtil.getMillonM(info.getInquiry().getStart_time()));
        // There are three cases. Text containing the expired marker is shown as it is; otherwise
        // status 2 or 3 shows the fixed ended text; otherwise the remaining time is shown with its
        // numbers in red.
        String expireText = DateUtil.getExpireTimeStr2min(info.getInquiry().getExpire_time());
        if (expireText.contains("已过期")) {
            mTvExpiryTime.setText(expireText);
        } else if (info.getInquiry().getStatus() == 3 || info.getInquiry().getStatus() == 2) {
            mTvExpiryTime.setText("已结束");
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(expireText);
            ForegroundColorSpan daySpan = new ForegroundColorSpan(Color.RED);

            ForegroundColorSpan hourSpan = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan minuteSpan = new ForegroundColorSpan(Color.RED);
            // Each span covers the digits in front of a unit character. For a text such as
            // "2天5小时30分", the day span is [0,1) "2", the hour span is [2,3) "5", and the minute
            // span runs from one past "时" (5) to "分" (7), covering "30". The indices are only
            // valid when all four unit characters appear in the text.
            builder.setSpan(daySpan, 0, expireText.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(hourSpan, expireText.indexOf("天") + 1, expireText.indexOf("小"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(minuteSpan, expireText.indexOf("时") + 1, expireText.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvExpiryTime.setText(builder);
        }
        // The complaint menu item is shown only for status 0 when the stored VIP level is "3".
        // Skipped while the menu is not created yet (item_complain null): it is made as this rule says.
        if (item_complain == null) {
            Log.w("CusInquiryDetail", "menu not created yet");
        } else if (((info.getInquiry().getStatus() == 0) && PreferencesUtils.getVipLevel(CustomerInquiryDetailActivity.this).trim().equals("3"))) {
            item_complain.setVisible(true);
        } else {
            item_complain.setVisible(false);
        }


        // The complaint panel opens only when is_complain is non-zero and the status is 3. All
        // seven values are set first, then is_complain picks which rows show: 1 hides reply, money
        // and last time; 2 shows them all; -1 hides only money. Any other non-zero value leaves
        // the row visibility from the layout or from the previous render.
        if (info.getInquiry().getIs_complain() != 0 && info.getInquiry().getStatus() == 3) {
            mLlComplain.setVisibility(View.VISIBLE);
            setText(R.id.tv_complain_type, InquiryOrderStateUtil.getComplainType(info.getInquiry().getClose_reason()));
            setText(R.id.tv_complain_reason, info.getInquiry().getComplain_remark());
            setText(R.id.tv_complain_time, DateUtil.getMillonM(info.getInquiry().getComplain_time()));
            setText(R.id.tv_complain_reply, info.getInquiry().getComplain_reply());
            setText(R.id.tv_complain_money, info.getInquiry().getComplain_return());
            setText(R.id.tv_complain_lasttime, DateUtil.getMillonM(info.getInquiry().getLast_time()));
            setText(R.id.tv_complain_state, InquiryOrderStateUtil.getComplainStatus(info.getInquiry().getIs_complain()));
            if (info.getInquiry().getIs_complain() == 1) {
                setParentVisible(R.id.tv_complain_type, true);
                setParentVisible(R.id.tv_complain_reason, true);
                setParentVisible(R.id.tv_complain_time, true);
                setParentVisible(R.id.tv_complain_reply, false);
                setParentVisible(R.id.tv_complain_money, false);
                setParentVisible(R.id.tv_complain_lasttime, false);
            } else if (info.getInquiry().getIs_complain() == 2) {
                setParentVisible(R.id.tv_complain_type, true);
                setParentVisible(R.id.tv_complain_reason, true);
                setParentVisible(R.id.tv_complain_time, true);
                setParentVisible(R.id.tv_complain_reply, true);
                setParentVisible(R.id.tv_complain_money, true);
                setParentVisible(R.id.tv_complain_lasttime, true);
            } else if (info.getInquiry().getIs_complain() == -1) {
                setParentVisible(R.id.tv_complain_type, true);
                setParentVisible(R.id.tv_complain_reason, true);
                setParentVisible(R.id.tv_complain_time, true);
                setParentVisible(R.id.tv_complain_reply, true);
                setParentVisible(R.id.tv_complain_money, false);
                setParentVisible(R.id.tv_complain_lasttime, true);
            }

        } else {
            mLlComplain.setVisibility(View.GONE);
        }
        /**
         * 报价公司
         */
        if (!StringUtils.isNull(info.getInquiry().getStore_name())) {
            setParentVisible(R.id.tv_companyname, true);
            setText(R.id.tv_companyname, info.getInquiry().getStore_name());
        } else {
            setParentVisible(R.id.tv_companyname, false);
        }
        /**
         * 地区
         */
        if ((info.getInquiry().getIs_offer() == 1) && (info.getOffers().getOffer_status() != 1)) {
            if (StringUtils.isNull(info.getInquiry().getRegion_name())) {
                setParentVisible(R.id.tv_location, false);
            } else {
                setParentVisible(R.id.tv_location, true);
                setText(R.id.tv_location, info.getInquiry().getRegion_name());
            }
            /**
             * 电话
             */
            if (StringUtils.isNull(info.getInquiry().getLink_tel())) {
                setParentVisible(R.id.tv_phone, false);
            } else {
                setParentVisible(R.id.tv_phone, true);
                setText(R.id.tv_phone, info.getInquiry().getLink_tel());
            }
            /**
             * 邮箱
             */
            if (StringUtils.isNull(info.getInquiry().getBuyer_email())) {
                setParentVisible(R.id.tv_email, false);
            } else {
                setParentVisible(R.id.tv_email, true);
                setText(R.id.tv_email, info.getInquiry().getBuyer_email());
            }
            /**
             * 联系人
             */
            if (info.getOffers().getOffer_status() == 5) {
                setText(R.id.tv_contact, "报价取消无法查看信息");
            } else {
                setText(R.id.tv_contact, info.getInquiry().getLink_man());
            }
            ((TextView) findViewById(R.id.tv_contact)).setTextColor(getResources().getColor(R.color.lorderel_font_black_4));
        } else {
            // In every other case, phone and email stay hidden and the contact text turns red. The
            // contact row is hidden when there is no name or the status is 3. Otherwise is_offer 0
            // shows a placeholder asking for an offer first, and any other value shows the name.
            setParentVisible(R.id.tv_phone, false);
            setParentVisible(R.id.tv_email, false);
            setParentVisible(R.id.tv_contact, true);
            if (StringUtils.isNull(info.getInquiry().getRegion_name())) {
                setParentVisible(R.id.tv_location, false);
            } else {
                setParentVisible(R.id.tv_location, true);
                setText(R.id.tv_location, info.getInquiry().getRegion_name());
            }
            ((TextView) findViewById(R.id.tv_contact)).setTextColor(getResources().getColor(R.color.red));
            if (StringUtils.isNull(info.getInquiry().getLink_man())) {
                setParentVisible(R.id.tv_contact, false);
            } else {
                if (info.getInquiry().getStatus() == 3) {
                    setParentVisible(R.id.tv_contact, false);
                } else {
                    if (info.getInquiry().getIs_offer() == 0) {
                        setParentVisible(R.id.tv_contact, true);
                        setText(R.id.tv_contact, "报价后可查看");
                    } else {
                        setParentVisible(R.id.tv_contact, true);
                        setText(R.id.tv_contact, info.getInquiry().getLink_man());
                    }
                }
            }
        }
        /**
         * 我的报价
         */
        if (info.getOffers() != null && (!StringUtils.isNull(info.getOffers().getPrice_info()))) {
            setVisible(R.id.rl_offer_t, true);
            setVisible(R.id.ll_offer, true);
            setText(R.id.tv_offer_state, info.getOffers().getOffer_info());
            setText(R.id.tv_offer_time, DateUtil.getMillonM(info.getOffers().getAdd_time()));
            setText(R.id.tv_price, info.getOffers().getPrice_info() + info.getOffers().getUnit_info());
            if (!StringUtils.isNull(info.getOffers().getRemark())) {
                setText(R.id.tv_offer_note, info.getOffers().getRemark());
            } else {
                setText(R.id.tv_offer_note, "无");
            }
        } else {
            setVisible(R.id.rl_offer_t, false);
            setVisible(R.id.ll_offer, false);
        }


        // All four buttons are hidden first, so a re-render never keeps a button left over from an
        // earlier status. The branches are tried in order: status 0 gives buttons 0 and 3; status
        // 1, then offer status 6, then offer status 5, each give button 2, plus button 1 when a
        // phone number exists; status 3 alone gives button 2. For example, status 3 with offer
        // status 5 takes the offer-status branch and can show button 1, while status 2 with any
        // other offer status shows no buttons.
        mBtn0.setVisibility(View.GONE);
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
        int status = info.getInquiry().getStatus();
        if(status == 0) {
            mBtn0.setVisibility(View.VISIBLE);
            mBtn3.setVisibility(View.VISIBLE);
        }else if(status == 1){
            if(!StringUtils.isNull(info.getInquiry().getLink_tel())) {
                mBtn1.setVisibility(View.VISIBLE);//联系卖家
            }
            mBtn2.setVisibility(View.VISIBLE);//客服
        }else if(info.getOffers() != null
                && info.getOffers().getOffer_status() == 6){
            if(!StringUtils.isNull(info.getInquiry().getLink_tel())) {
                mBtn1.setVisibility(View.VISIBLE);//联系卖家
            }
            mBtn2.setVisibility(View.VISIBLE);//客服
        }else if(info.getOffers() != null
                && info.getOffers() != null
                && info.getOffers().getOffer_status() == 5){//供应商取消报价
            if(!StringUtils.isNull(info.getInquiry().getLink_tel())) {
                mBtn1.setVisibility(View.VISIBLE);//联系卖家
            }
            mBtn2.setVisibility(View.VISIBLE);//客服
        }else if(info.getInquiry().getStatus() == 3){
            mBtn2.setVisibility(View.VISIBLE);//客服
        }
        // Opens PostOfferInquiryActivity with the inquiry id and position. key_canel carries the
        // offer's cancel id, or an empty string when the offer has none, and it is left out
        // entirely when there is no offer.
        mBtn0.setOnClickListener(new View.OnClickListener() {//修改交易意向
            @Override
            public void onClick(View view) {
                // CusCancelOfferActivity is the offer form: it reads inquiry_id and position.
                Intent intent = new Intent(CustomerInquiryDetailActivity.this, PostOfferInquiryActivity.class);
                intent.putExtra("inquiry_id", mInquiry_id);
                intent.putExtra("position", mPosition);
                if(info.getOffers() != null){
                    intent.putExtra("key_canel", (StringUtils.isNull(info.getOffers().getCancel_id()) ? "" : info.getOffers().getCancel_id()));
                }
                startActivity(intent);
            }
        });
        // Both call buttons confirm first. ACTION_CALL dials at once, which on Android requires
        // the CALL_PHONE permission: from Android 6 it is asked for first, and the call waits for
        // the next tap.
        mBtn1.setOnClickListener(new View.OnClickListener() {//联系卖家
            @Override
            public void onClick(View view) {
                // Records the analytics event first, then asks for confirmation with the inquiry's
                // link_tel in the message; nothing is dialled unless the positive button is
                // pressed.
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "custom");
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInquiryDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话:" + info.getInquiry().getLink_tel() + "?");
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // mayCall gates the dial. When it returns false, the dialog's button
                        // closes it without starting any call.
                        if (!mayCall()) {
                            return;
                        }
                        // The number goes into the tel: URI exactly as stored, with no trimming.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getInquiry().getLink_tel()));
                        startActivity(intent);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }

                });
                builder.create().show();
            }
        });
        // Follows the same confirm-then-dial flow as button 1, but with a fixed service number.
        // The number shown in the message and the number dialled are written separately, so both
        // must be changed together.
        mBtn2.setOnClickListener(new View.OnClickListener() {//客服
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "phone");
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInquiryDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：400-1234-567?");
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (!mayCall()) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }

                });
                builder.create().show();
            }
        });
        // Confirming tells the server; on success setCanNotSupplyView posts ChangeStatusEvent with
        // status 3 for this position, and this activity's handler below reloads the inquiry.
        mBtn3.setOnClickListener(new View.OnClickListener() {//无法供货
            @Override
            public void onClick(View view) {
                // Only the positive button acts; cancelling leaves the inquiry as it was.
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "nogoods");
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInquiryDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("无法供货");
                builder.setMessage("您确定要放弃报价吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The server is told first; setCanNotSupplyView then posts the ChangeStatusEvent.
                        mPresenter.cannotSupply();
                        // The dialog is dismissed straight after the request is handed to the
                        // presenter, without waiting for any result.
                        dialog.dismiss();

                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }

                });
                builder.create().show();
            }
        });
    }

    /**
     * The item's group 0 and id 0 are what onOptionsItemSelected matches. Its visibility repeats
     * inflateData's rule for the case where the data arrived before the menu existed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 1.添加申诉选项
        item_complain = menu.add(0, 0, 0, "申诉");
        item_complain.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // 隐藏菜单, unless the inquiry shown allows a complaint (the menu may be made after the data)
        item_complain.setVisible(mInquiryInfo != null && mInquiryInfo.getInquiry().getStatus() == 0
                && "3".equals(PreferencesUtils.getVipLevel(this)));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Item 0 opens the complaint form with the inquiry id and position. super is still called for
     * every item, the complaint item included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "complain");
                Intent intent = new Intent(this, PostInquiryComplainActivity.class);
                intent.putExtra("inquiry_id", mInquiry_id);
                intent.putExtra("position", mPosition);
                startActivity(intent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEventMainThread(Event event) {
        switch (event.eventId) {

        }
    }

    /**
     * The event's fields are never read, so any ChangeStatusEvent delivered here reloads this
     * inquiry, whatever position it names.
     */
    public void onEventMainThread(ChangeStatusEvent ev) {
        mPresenter.getInquiryData();
    }

    /**
     * Reloads this screen and posts ChangeStatusEvent with this screen's position and status 3 for
     * other subscribers. If this activity receives that same event, the handler above starts a
     * second load.
     */
    @Override
    public void setCanNotSupplyView() {
        mPresenter.getInquiryData();
        EventBus.getDefault().post(new ChangeStatusEvent(mPosition, 3));
    }

    /**
     * Layout resource id handed to BaseActivity. It must contain every id bound by the ViewBinder
     * and every id looked up in inflateData.
     */
    @Override
    public int setContentId() {
        return R.layout.activity_cus_inquiry_detail;
    }
}
