package com.lorderel.mbapp.module.demand.detail.view.impl;

import de.greenrobot.event.EventBus;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.demand.detail.presenter.DemandDetailPresenter;
import com.lorderel.mbapp.module.demand.detail.presenter.impl.DemandDetailPresenterImp;
import com.lorderel.mbapp.module.demand.detail.view.DemandDetailView;
import com.lorderel.mbappa.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Detail screen for one demand. The presenter loads the data and hands it to showInquiryInfo, and
 * the Adapter reads the info field directly, so the rows show nothing until that field is set.
 */
public class DemandDetailActivity extends BaseActivity implements Handler.Callback, DemandDetailView {

    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.btn_inquiry)
    Button mBtn_inquiry;
    @Bind(R.id.btn_lorderel)
    Button mBtn_lorderel;
    DemandDetailPresenter mPresenter;

    private String inquiry_id;
    private Adapter mAdapter;
    DemandDetailInfo info;
    private Timer timer;
    private int mInquiryType;
    Handler mHandler;
    int position;
    boolean isCanAttention = false;

    private void inflateData(DemandDetailInfo info) {
        // Uses the position and type taken from the launching intent. getInquiry_id() must not
        // return null here, because trim() is called on it.
        EventBus.getDefault().post(new RedHotEvent(position, mInquiryType, info.getInquiry().getInquiry_id().trim()));
        for (DemandDetailInfo.OffersEntity offersEntity : info.getOffers()) {
            if (offersEntity.getHave_intention() >= 1) {
                isCanAttention = true;
            }
        }
        DbService.getInstance(this).updateSysMessage("1", inquiry_id);
        mAdapter.notifyDataSetChanged();
        // The old timer must be cancelled before it is replaced. Each reload passes through here,
        // and without the cancel every reload would add another one-second ticker, so the
        // countdown would drop two or more seconds per second.
        if (timer != null) {
            timer.cancel();
        }
        // Ticks the expiry countdown once a second
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        int status = info.getInquiry().getStatus();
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

        // Hidden first and shown again only when the status matches, so a reload after a status
        // change does not leave a stale cancel button.
        mBtn_inquiry.setVisibility(View.GONE);

        // The checks against 3 and 2 are implied by the rest. The button shows only for status 0,
        // or for status 1 with intention 0.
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


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both "position" and "type" default to 0 when the extra is absent.
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        position = getIntent().getIntExtra("position", 0);
        mInquiryType = getIntent().getIntExtra("type", 0);
        mPresenter = new DemandDetailPresenterImp(inquiry_id,this);
        mAdapter = new Adapter(this, this);
        mListview.setAdapter(mAdapter);

        // Must exist before loadData, because the timer started in inflateData posts to it.
        // Handler(Callback) binds to the looper of the thread calling init.
        mHandler = new Handler(this);
        loadData();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // what 0 is the one-second tick. Ticks only begin once info has been set, because the
        // timer is created in inflateData.
        switch (msg.what) {
            case 0:
                info.getInquiry().subtract1s();
                mAdapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets the Handler pass the message to its own handleMessage as well.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that no message reaches the handler after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int setContentId() {
        return R.layout.activity_my_inquiry_detail;
    }


    /**
     * EventBus delivers this on the main thread. Accepting an offer reloads the whole demand,
     * which also restarts the timer.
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

    @Override
    public void showInquiryInfo(DemandDetailInfo info) {
        // Assigned before inflateData, because the adapter and the tick handler both read this
        // field rather than the argument.
        this.info = info;
        inflateData(info);
    }
}
