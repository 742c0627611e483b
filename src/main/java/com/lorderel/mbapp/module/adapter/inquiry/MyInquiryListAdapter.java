/*
 * Binds the user's own inquiry rows from mData. convert shows time, product, offer count and
 * status, plus a re-inquiry button that calls the presenter. A CancleInquiryEvent either updates a
 * row's status or removes the row, depending on list type. A RedHotEvent clears the unread dot
 * once its position and inquiry id match. onItemClick opens MyInquiryDetailActivity with inquiry
 * id, position and list type, and events sent back from that screen refer to the row by those
 * values.
 */
package com.lorderel.mbapp.module.adapter.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.MyInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.impl.MyInquiryDetailActivity;
import com.lorderel.mbappa.R;

import java.util.List;

import de.greenrobot.event.EventBus;

public class MyInquiryListAdapter extends PicassoCommonAdapter<MyInquiryListItemInfo> {

    /**
     * Used only by the re-inquiry button's click.
     */
    private MyInquiryListPresenter mMyInquiryListPresenter;
    /**
     * List type: 0 keeps cancelled rows, 1 and 2 drop them. It also filters RedHotEvent and is
     * sent as the "type" extra.
     */
    private int mInquiryType;

    public MyInquiryListAdapter(List<MyInquiryListItemInfo> data, Context context, MyInquiryListPresenter presenter, int layoutId, int inquiryType) {
        super(data, context, layoutId);
        mInquiryType = inquiryType;
        mMyInquiryListPresenter  = presenter;
        // Registration lets the onEventMainThread handlers receive CancleInquiryEvent and
        // RedHotEvent; MyInquiryListFragment unregisters it in onDestroy.
        EventBus.getDefault().register(this); // 注册 EventBus
    }


    @Override
    public void convert(ViewHolder helper, final int position) {

        helper.setText(R.id.tv_time, DateUtil.getMillonM(mData.get(position).getStart_time()));
        helper.setText(R.id.tv_name, mData.get(position).getProduct_name());
        helper.setText(R.id.tv_cas, "CAS号：" + mData.get(position).getCas_no());
        helper.setText(R.id.tv_purity, "纯度：" + mData.get(position).getPurity());
        helper.setVisible(R.id.iv_point, mData.get(position).getIs_read() == 0 ? View.VISIBLE : View.GONE);

        // The colour is set on both branches because a recycled view keeps the colour from its
        // last item.
        TextView tv = helper.getView(R.id.tv_intention);
        // Zero offers show grey placeholder text. Otherwise the count is shown with its number in
        // red.
        if (mData.get(position).getOffer_count() == 0) {
            tv.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
            helper.setText(R.id.tv_intention, "暂无报价");
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
            helper.setText(R.id.tv_intention, getSpannableStringBuilder(position));
        }
        helper.setText(R.id.tv_quality, "需采购：" + mData.get(position).getQuantity() + mData.get(position).getUnit());
        helper.setText(R.id.tv_state, InquiryOrderStateUtil.getInquiryOrderState(mData.get(position).getStatus()));
        setWebImageWithPlaceHolder(mData.get(position).getPic_url(), R.id.iv_icon);
        int status = mData.get(position).getStatus();
        // 是否显示底部的'再次询盘'
        if ((status == 2 || status == 3) && mData.get(position).getAllow_inquiry() == 1) {
            helper.setVisible(R.id.rl_inquiry, View.VISIBLE);
            helper.setText(R.id.btn_inquiry,"再次询盘");
            // The click reads mData at the bound position when tapped, not when bound. After rows
            // are removed, it reads whichever item now sits at that index.
            helper.getView(R.id.btn_inquiry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMyInquiryListPresenter.requestReInquiry(mData.get(position).getInquiry_product_id(), mData.get(position).getInquiry_id());
                }
            });
        } else {
            helper.setVisible(R.id.rl_inquiry, View.GONE);
        }

    }

    // 取消询盘后，修改相关状态
    public void onEventMainThread(CancleInquiryEvent cancleInquiryEvent) {
        // Type 0 keeps the row and updates its status. Types 1 and 2 remove it. Other types change
        // nothing. A position out of this list, or whose row is another inquiry, is skipped; hidden
        // tabs reload when shown.
        if (cancleInquiryEvent.position < 0 || cancleInquiryEvent.position >= mData.size()
                || !mData.get(cancleInquiryEvent.position).getInquiry_id().equals(cancleInquiryEvent.inquiry_id)) {
            return;
        }
        // The guard above ensures the index is valid and is the cancelled inquiry before any
        // change.
        if (mInquiryType == 0){
            mData.get(cancleInquiryEvent.position).setStatus(cancleInquiryEvent.status);
            notifyDataSetChanged();
        } else if ( mInquiryType == 1) {
            // Removing a row shifts later rows down one index. Detail screens already opened with
            // a later position then point one row too far, and the id checks make their events
            // skip the row.
            mData.remove(cancleInquiryEvent.position);
            notifyDataSetChanged();
        } else if ( mInquiryType == 2) {
            mData.remove(cancleInquiryEvent.position);
            notifyDataSetChanged();
        }
    }

    // 修改红点
    public void onEventMainThread(RedHotEvent redHotEvent) {
        // Only events for this list's type apply, and an empty list has nothing to mark. On an
        // inquiry id mismatch nothing is marked read.
        if (redHotEvent.type == mInquiryType && mData.size() > 0){
            // 防止集合越界
            MyInquiryListItemInfo infos = mData.get(Math.min(redHotEvent.position, mData.size() - 1));
            // 防止message传过来的position位置有误
            if (infos.getInquiry_id().trim().equals(redHotEvent.inquiry_id)) {
                // Is_read 1 hides the dot on the next bind.
                infos.setIs_read(1);
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClick(final int position) {

        MobclickAgentEvents.actionEvent(mContext, "mineinquiry", "item");
        Intent intent = new Intent(mContext, MyInquiryDetailActivity.class);
        intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        intent.putExtra("position", position);
        // The position and type are how the detail screen's later events find this row and list.
        intent.putExtra("type", mInquiryType);
        mContext.startActivity(intent);
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(int position) {
        // The count is prefixed to "家报价". The span end is the digit count of the same number, so 5
        // colours one character and 105 colours three.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                mData.get(position).getOffer_count() + "家报价");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The whole count is red: for 12 offers, "12" of "12家报价".
        builder.setSpan(redSpan, 0, String.valueOf(mData.get(position).getOffer_count()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
