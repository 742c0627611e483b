/*
 * Shows one inquiry from DemandDetailInfo and the supplier offers on it, with a call button and,
 * in some states, a cancel button. init reads the id, list position and type from the intent,
 * builds the presenter and list adapter, and asks the presenter for data. The presenter answers
 * through showInquiryInfo, which stores the info and runs inflateData to post a RedHotEvent, set
 * up the buttons, refresh the list and start a one-second Timer. Each tick goes through mHandler
 * to handleMessage, which counts the inquiry down and redraws. The adapter reads the activity's
 * info field directly, with row 0 as a header and one row per offer after it, and an
 * AcceptOfferEvent reloads everything.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.demand.detail.presenter.DemandDetailPresenter;
import com.lorderel.mbapp.module.demand.detail.presenter.impl.DemandDetailPresenterImp;
import com.lorderel.mbapp.module.demand.detail.view.DemandDetailView;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

public class DemandDetailActivity extends BaseActivity implements Handler.Callback, DemandDetailView {

    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.btn_inquiry)
    Button mBtn_inquiry;
    @Bind(R.id.btn_lorderel)
    Button mBtn_lorderel;
    /**
     * Built in init from inquiry_id and this view; loadData asks it for data, and the cancel
     * dialog hands the cancel to it.
     */
    DemandDetailPresenter mPresenter;

    private String inquiry_id;
    private Adapter mAdapter;
    /**
     * Latest data from the presenter, read directly by the adapter and by handleMessage; it is
     * null until the first showInquiryInfo, and the list shows no rows while it is null.
     */
    DemandDetailInfo info;
    /**
     * At most one countdown timer runs: inflateData cancels the previous one before scheduling a
     * new one, and onDestroy cancels the last.
     */
    private Timer timer;
    private int mInquiryType;
    /**
     * Built in init on the thread that runs init, so ticks posted from the Timer's own thread are
     * handled on that thread by handleMessage.
     */
    Handler mHandler;
    /**
     * List position passed in by the caller, 0 if absent; it is sent back in RedHotEvent and
     * through getPosition.
     */
    int position;
    /**
     * Set true in inflateData when any offer has have_intention of 1 or more; nothing here sets it
     * back to false, so a later reload keeps it true.
     */
    boolean isCanAttention = false;

    /**
     * Applies freshly loaded info to the screen; it expects this.info to be set already, because
     * the adapter and the timer ticks read the field rather than this argument.
     */
    private void inflateData(DemandDetailInfo info) {
        // Posts a RedHotEvent on the default EventBus with the caller's position, the inquiry type
        // and the inquiry id trimmed of surrounding whitespace.
        EventBus.getDefault().post(new RedHotEvent(position, mInquiryType, info.getInquiry().getInquiry_id().trim()));
        // Every offer is checked; for example, offers with have_intention 0, 2 and 0 set the flag
        // on the second.
        for (DemandDetailInfo.OffersEntity offersEntity : info.getOffers()) {
            if (offersEntity.getHave_intention() >= 1) {
                isCanAttention = true;
            }
        }
        // Uses inquiry_id from the intent, not the id inside info.
        DbService.getInstance(this).updateSysMessage("1", inquiry_id);
        mAdapter.notifyDataSetChanged();
        // Cancelling first keeps a reload, for example after an AcceptOfferEvent, from leaving two
        // timers running, which would take two seconds off the countdown every second.
        if (timer != null) {
            timer.cancel();
        }
        // Ticks the expiry countdown once a second
        timer = new Timer(true);
        // Delay 0 gives one tick at once and then one every 1000 ms; the task only posts message
        // 0, so the views are updated on mHandler's thread rather than the Timer's.
        timer.schedule(new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        int status = info.getInquiry().getStatus();
        // The call button is shown whatever the status, and its click listener is replaced on each
        // load.
        mBtn_lorderel.setVisibility(View.VISIBLE);


        mBtn_lorderel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(), "minedemanddetail", "phone");
                AlertDialog.Builder builder = new AlertDialog.Builder(DemandDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：400-000-0000?");

                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If mayCall returns false, the dialog stays open and no call is started.
                        if (!mayCall()) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                        startActivity(intent);
                        dialogInterface.cancel();
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                android.support.v7.app.AlertDialog help = builder.create();
                help.show();

            }
        });

        // Hidden first so that a reload after a status change leaves the cancel button hidden
        // unless the test below passes again.
        mBtn_inquiry.setVisibility(View.GONE);

        // Passes only for status 0, or status 1 with intention 0; for example, status 1 with
        // intention 0 shows the button, while status 1 with intention 1, or status 2, hides it.
        if (status != 3 && status != 2 && (status == 0 || (status == 1 && info.getInquiry().getIntention() == 0))) {
            mBtn_inquiry.setVisibility(View.VISIBLE);
            mBtn_inquiry.setText("取消求购");
            mBtn_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(getContext(), "minedemanddetail", "cancle");
                    AlertDialog.Builder builder = new AlertDialog.Builder(DemandDetailActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("警告");
                    builder.setMessage("您确定要取消该条求购吗");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The presenter carries out the cancel, and only then is the dialog
                            // closed.
                            mPresenter.cancel();
                            dialogInterface.cancel();
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    android.support.v7.app.AlertDialog help = builder.create();
                    help.show();
                }
            });
        }
    }


    /**
     * Missing int extras default to 0. The adapter and handler are created before loadData because
     * showInquiryInfo, reached once the presenter has data, notifies mAdapter and starts ticks
     * that post to mHandler.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        position = getIntent().getIntExtra("position", 0);
        mInquiryType = getIntent().getIntExtra("type", 0);
        mPresenter = new DemandDetailPresenterImp(inquiry_id,this);
        mAdapter = new Adapter(this, this);
        mListview.setAdapter(mAdapter);

        mHandler = new Handler(this);
        loadData();
    }


    /**
     * Handles the timer's message 0, the only one sent here: it counts the inquiry down by
     * subtract1s and redraws the list. Returning false lets Handler run its own handleMessage
     * afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // info is not null here, since the timer starts only after showInquiryInfo has
                // stored it.
                info.getInquiry().subtract1s();
                mAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }

    /**
     * Cancels the tick task so that it stops posting to mHandler once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int setContentId() {
        return R.layout.activity_my_inquiry_detail;
    }


    /**
     * Named by EventBus's onEventMainThread convention, so it is delivered on the main thread;
     * each AcceptOfferEvent that reaches it fetches the whole inquiry again.
     */
    public void onEventMainThread(AcceptOfferEvent event) {
        loadData();
    }

    @Override
    public void loadData() {
       mPresenter.getInquiryData();
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Order matters here: the field must be set before inflateData, because getCount, getView and
     * the timer ticks all read this.info.
     */
    @Override
    public void showInquiryInfo(DemandDetailInfo info) {
        this.info = info;
        inflateData(info);
    }

    /**
     * Keeps no data of its own: every call reads the activity's info field, so
     * notifyDataSetChanged is all that is needed after info changes.
     */
    private static class Adapter extends BaseAdapter {
        final DemandDetailActivity activity;
        Context mContext;

        public Adapter(DemandDetailActivity activity, Context context) {
            this.activity = activity;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // For example, three offers give four rows: row 0 is the header, and rows 1 to 3 show
            // offers 0 to 2.
            return activity.info == null ? 0 : activity.info.getOffers().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            // Each call inflates a new view, and convertView is not reused; the header is returned
            // unfilled if info has not arrived.
            if (position == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.my_inquiry_detail_head, null);
                if (activity.info == null) {
                    return view;
                }
                TextView name = (TextView) view.findViewById(R.id.tv_name);
                name.setText(activity.info.getInquiry().getProduct_name());
                ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
                Picasso.with(activity).load(activity.info.getInquiry().getPic_url()).placeholder(R.drawable.icon_empty).into(icon);

                TextView cas = (TextView) view.findViewById(R.id.tv_cas);
                cas.setText("CAS号：" + activity.info.getInquiry().getCas_no());

                TextView intention = (TextView) view.findViewById(R.id.tv_intention);
                // A count of 0 shows grey "no offers" text instead of the red count.
                if (activity.info.getInquiry().getOffer_count() == 0) {
                    intention.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
                    intention.setText("暂无报价");
                } else {
                    intention.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));

                    SpannableStringBuilder ssb = new SpannableStringBuilder(activity.info.getInquiry().getOffer_count() + "家报价");
                    ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.RED);
                    // The whole count is red: "5", or "12" for 12.
                    ssb.setSpan(fSpan, 0, String.valueOf(activity.info.getInquiry().getOffer_count()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    intention.setText(ssb);
                }

                TextView purity = (TextView) view.findViewById(R.id.tv_purity);
                purity.setText("纯度：" + activity.info.getInquiry().getPurity());

                TextView quality = (TextView) view.findViewById(R.id.tv_quality);
                // Quantity and unit are joined with no space between them.
                quality.setText("采购量：" + activity.info.getInquiry().getQuantity() + activity.info.getInquiry().getUnit());


                TextView note = (TextView) view.findViewById(R.id.tv_note);
                // The remark is shown or hidden through the note's parent view, so everything in
                // that container goes with it.
                View note_parent = (View) note.getParent();
                if (StringUtils.isNull(activity.info.getInquiry().getRemark())) {
                    note_parent.setVisibility(View.GONE);
                } else {
                    note.setText(activity.info.getInquiry().getRemark());
                    note_parent.setVisibility(View.VISIBLE);
                }

                TextView tv_sn = (TextView) view.findViewById(R.id.tv_sn);
                TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                TextView tv_time_start = (TextView) view.findViewById(R.id.tv_time_start);
                TextView tv_expiry_time = (TextView) view.findViewById(R.id.tv_expiry_time);

                tv_sn.setText("#" + activity.info.getInquiry().getInquiry_sn());
                tv_state.setText(InquiryOrderStateUtil.getInquiryOrderState(activity.info.getInquiry().getStatus()));
                tv_time_start.setText(DateUtil.getMillonM(activity.info.getInquiry().getStart_time()));

                // The expiry string decides first: if it contains "已过期" it is shown as it is, even
                // for status 2 or 3, and only otherwise do statuses 3 and 2 show the ended text.
                String expireTimeStr2min = DateUtil.getExpireTimeStr2min(activity.info.getInquiry().getExpire_time());
                boolean isExpired = expireTimeStr2min.contains("已过期");
                if (isExpired) {
                    tv_expiry_time.setText(expireTimeStr2min);
                } else {
                    if (activity.info.getInquiry().getStatus() == 3 || activity.info.getInquiry().getStatus() == 2) {
                        tv_expiry_time.setText("已结束");
                    } else {
                        // Highlight the day, hour and minute numbers of the remaining time
                        SpannableStringBuilder expiryBuilder = new SpannableStringBuilder(expireTimeStr2min);
                        ForegroundColorSpan daySpan = new ForegroundColorSpan(Color.RED);
                        ForegroundColorSpan hourSpan = new ForegroundColorSpan(Color.RED);
                        ForegroundColorSpan minuteSpan = new ForegroundColorSpan(Color.RED);
                        // Spans are placed by character position; for a string such as "2天3小时15分",
                        // 天 is at 1, 小 at 3, 时 at 4 and 分 at 7, giving red ranges [0,1) "2", [2,3)
                        // "3" and [5,7) "15".
                        expiryBuilder.setSpan(daySpan, 0, expireTimeStr2min.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        expiryBuilder.setSpan(hourSpan, expireTimeStr2min.indexOf("天") + 1, expireTimeStr2min.indexOf("小"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        expiryBuilder.setSpan(minuteSpan, expireTimeStr2min.indexOf("时") + 1, expireTimeStr2min.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_expiry_time.setText(expiryBuilder);
                    }
                }
                View offer_title = view.findViewById(R.id.rl_offer_title);
                // The offer title strip is hidden when the offer count is 0 or less.
                if (activity.info.getInquiry().getOffer_count() <= 0) {
                    offer_title.setVisibility(View.GONE);
                } else {
                    offer_title.setVisibility(View.VISIBLE);
                }
            } else {
                // Offer row: position - 1 indexes the offers list, because row 0 is the header.
                view = LayoutInflater.from(mContext).inflate(R.layout.my_inquiry_detail_item, null);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                ImageView time_img = (ImageView) view.findViewById(R.id.iv_time_img);
                String add_time = activity.info.getOffers().get(position - 1).getAdd_time();
                // The time icon shows only when add_time is present; with no add_time, the time
                // text keeps its layout value.
                time_img.setVisibility(View.GONE);
                if (!StringUtils.isNull(add_time)) {
                    time.setText(DateUtil.getMillonM(add_time));
                    time_img.setVisibility(View.VISIBLE);
                }


                TextView state = (TextView) view.findViewById(R.id.tv_offer_state);
                state.setText(InquiryOrderStateUtil.getOffferOrderState(activity.info.getOffers().get(position - 1).getOffer_status()));

                ImageView iv_icon_vip0 = (ImageView) view.findViewById(R.id.iv_icon_0);
                // The VIP badge drawable is chosen by SupplierUtil from the supplier's vip_level.
                iv_icon_vip0.setImageDrawable(activity.getResources().getDrawable(SupplierUtil.getDrawIdBySupplierVIP(activity.info.getOffers().get(position - 1).getVip_level())));
                iv_icon_vip0.setVisibility(View.VISIBLE);

                TextView name = (TextView) view.findViewById(R.id.tv_name);
                name.setText(activity.info.getOffers().get(position - 1).getSupplier_name());

                String price = activity.info.getOffers().get(position - 1).getPrice();
                TextView price_tv = (TextView) view.findViewById(R.id.tv_price);
                // A non-empty price is shown in red; otherwise status 1 and status 5 get grey
                // text, and any other status leaves the price view as the layout set it.
                if (!StringUtils.isNull(price)) {
                    price_tv.setTextColor(Color.RED);
                    price_tv.setText(price);
                } else {
                    if (activity.info.getOffers().get(position - 1).getOffer_status() == 1) {
                        price_tv.setTextColor(activity.getResources().getColor(R.color.lorderel_font_black_4));
                        price_tv.setText("暂无报价");
                    } else if (activity.info.getOffers().get(position - 1).getOffer_status() == 5) {
                        price_tv.setTextColor(activity.getResources().getColor(R.color.lorderel_font_black_4));
                        price_tv.setText("无法供货");
                    }
                }


                TextView note = (TextView) view.findViewById(R.id.tv_note);
                View note_parent = (View) note.getParent();
                if (StringUtils.isNull(activity.info.getOffers().get(position - 1).getRemark())) {
                    note_parent.setVisibility(View.GONE);
                } else {
                    note_parent.setVisibility(View.VISIBLE);
                    note.setText(activity.info.getOffers().get(position - 1).getRemark());
                }

                // The row opens this offer's detail; isCanAttention (an offer already accepted) hides
                // its accept button there.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed when the view is built, but the extras are read from
                        // info at click time, so after a reload they come from the newest data.
                        Intent intent = new Intent(activity, OfferDetailActivity.class);
                        intent.putExtra("inquiry_id", activity.info.getInquiry().getInquiry_id());
                        intent.putExtra("supplier_id", activity.info.getOffers().get(position - 1).getSupplier_id());
                        intent.putExtra("isCanAttention", activity.isCanAttention);
                        activity.startActivity(intent);
                    }
                });
            }


            return view;
        }
    }
}
