/*
 * Shows one of the user's inquiries together with the offers suppliers made on it. init reads the
 * inquiry id, list position and type from the intent, builds the presenter and the adapter, and
 * asks the presenter for data. The presenter answers through showInquiryInfo, which stores the
 * detail where the adapter reads it. It then redraws the list, posts the red-dot event, updates
 * the local message record, starts a once-a-second tick and sets up the bottom buttons.
 * Accept-offer events and a completed cancel trigger the same reload.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo.OffersEntity;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.impl.MyInquiryListPresenterImpl;
import com.lorderel.mbapp.module.inquiry.me.presenter.MyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.presenter.impl.MyInquiryDetailPresenterImp;
import com.lorderel.mbapp.module.inquiry.me.view.MyInquiryDetailView;
import com.lorderel.mbappa.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyInquiryDetailActivity extends BaseActivity implements Handler.Callback, MyInquiryDetailView {

    @Bind(R.id.listview)
    ListView mListview;

    MyInquiryDetailInfo info;
    @Bind(R.id.btn_inquiry)
    Button mBtn_inquiry;
    String inquiry_id;
    MyInquiryDetailPresenter mPresenter;
    private MyInquiryDetailAdapter mAdapter;
    @Bind(R.id.btn_lorderel)
    Button mBtn_lorderel;

    Handler mHandler;
    private Timer timer;

    /**
     * Set to true by inflateData when any offer has have_intention of 1 or more; the adapter
     * passes it to each offer's detail screen.
     */
    boolean isCanAttention = false;
    private int mInquiryType;
    int position;

    @Override
    public int setContentId() {
        return R.layout.activity_my_inquiry_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        inquiry_id = getIntent().getStringExtra("inquiry_id");
        // Row index of this inquiry in the list that opened the screen, 0 when absent; it is sent
        // back in the red-dot and cancel events.
        position = getIntent().getIntExtra("position", 0);
        mInquiryType = getIntent().getIntExtra("type", 0);
        // The presenter needs inquiry_id first. The adapter and the handler must exist before
        // loadData, because the reply fills the list and starts a timer that posts to mHandler.
        mPresenter = new MyInquiryDetailPresenterImp(inquiry_id, this);
        mAdapter = new MyInquiryDetailAdapter(this, this);
        mListview.setAdapter(mAdapter);
        mHandler = new Handler(this);
        loadData();
    }

    private void inflateData(final MyInquiryDetailInfo info) {
        //通知主界面红点改变
        EventBus.getDefault().post(new RedHotEvent(position, mInquiryType, info.getInquiry().getInquiry_id().trim()));
        //查询是否有符合条件的供应商
        for (OffersEntity entity : info.getOffers()) {
            if (entity.getHave_intention() >= 1) {
                isCanAttention = true;
            }
        }
        //修改数据库数据
        DbService.getInstance(this).updateSysMessage("1", inquiry_id);

        mAdapter.notifyDataSetChanged();

        // Every reload starts a new timer, so the previous one is cancelled first; otherwise each
        // earlier timer would keep posting, and handleMessage would run once per timer every
        // second.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer that fires at once and then every 1000 ms. Its thread only posts message
        // 0, so the inquiry and the views are changed on the handler's thread.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        int inquiryState = info.getInquiry().getStatus();
        mBtn_lorderel.setVisibility(View.VISIBLE);
        mBtn_lorderel.setOnClickListener(new PhoneClickListener(MyInquiryDetailActivity.this));
        mBtn_inquiry.setVisibility(View.GONE);

        // Status 2 or 3, which the adapter shows as ended, offers a new inquiry when allow_inquiry
        // is 1. Status 0, or status 1 with intention 0, offers cancelling. Any other case leaves
        // the inquiry button hidden while the phone button stays visible.
        if ((inquiryState == 3 || inquiryState == 2)) {
            if (info.getInquiry().getAllow_inquiry() == 1) {
                mBtn_inquiry.setVisibility(View.VISIBLE);
                mBtn_inquiry.setText("再次询盘");
                mBtn_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentEvents.actionEvent(getContext(), "mineinquirydetail", "again2");
                        try {
                            // MyInquiryInputActivity is PostInquiryActivity's re-inquiry mode: the
                            // inquiry's molecule, cas, stores and id.
                            MyInquiryListPresenterImpl.reInquire(MyInquiryDetailActivity.this, info.getInquiry());
                            overridePendingTransition(R.anim.push_left_in, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            if (inquiryState == 0 ||
                    (inquiryState == 1 && info.getInquiry().getIntention() == 0)) {
                mBtn_inquiry.setVisibility(View.VISIBLE);
                mBtn_inquiry.setText("取消询盘");
                mBtn_inquiry.setOnClickListener(new CancelClickListener(MyInquiryDetailActivity.this, info));
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // After subtract1s, the list redraw rebuilds the header row's expiry text from the
                // updated inquiry.
                info.getInquiry().subtract1s();
                mAdapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread keeps posting to mHandler until it is cancelled, so it is stopped
        // together with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        mPresenter.getInquiryData();

    }

    public void onEventMainThread(AcceptOfferEvent event) {
        // An accepted offer changes what the offers show, so the whole detail is fetched again.
        loadData();
    }

    /** The list row of this inquiry shows it cancelled, and the detail reloads. */
    @Override
    public void setCancelView() {
        EventBus.getDefault().post(new CancleInquiryEvent(position, 3, inquiry_id));
        loadData();
    }

    @Override
    public void showInquiryInfo(MyInquiryDetailInfo info) {
        // info is stored before inflateData so that the adapter redraw inside it already sees the
        // new detail.
        this.info = info;
        inflateData(info);
    }


}
