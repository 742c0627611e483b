/*
 * Binds customer inquiry rows from mData and turns row actions into events. For each row, convert
 * shows offer text, price and either an offer button or a complaint label, chosen by status. The
 * offer button posts an OfferEvent carrying the row's position and product details. When an
 * OfferSuccessEvent returns with that position and inquiry id, the row moves to status 1 with the
 * offered price. A RedHotEvent clears the unread dot, and onItemClick opens the detail screen with
 * inquiry id, position and list type as extras. Because positions travel out and back through
 * events, each handler checks the inquiry id before changing a row.
 */
package com.lorderel.mbapp.module.adapter.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.constant.dataType;
import com.lorderel.mbapp.constant.url_type;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.OfferEvent;
import com.lorderel.mbapp.module.Event.inquiry.OfferSuccessEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.customer.view.impl.CustomerInquiryDetailActivity;
import com.lorderel.mbappa.R;

import java.util.List;

import de.greenrobot.event.EventBus;

public class CusInquiryListAdapter extends PicassoCommonAdapter<CusInquiryListItemInfo> {

    /**
     * List type: it filters RedHotEvent, is sent as the "type" extra, and makes changeStatus
     * update a row in place (0) or remove it (any other value).
     */
    private int mInquiryType;

    public CusInquiryListAdapter(List<CusInquiryListItemInfo> data, Context context, int layoutId, int inquiryType) {
        super(data, context, layoutId);
        mInquiryType = inquiryType;
        // Registration lets the onEventMainThread handlers receive OfferSuccessEvent and
        // RedHotEvent; CusInquiryListFragment unregisters it in onDestroy.
        EventBus.getDefault().register(this); // 注册 EventBus
    }

    /**
     * Registers no EventBus handlers and leaves mInquiryType at 0. Events never reach this
     * instance, and changeStatus always updates rows in place.
     */
    public CusInquiryListAdapter(List<CusInquiryListItemInfo> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    /**
     * There is no bounds check, so position_status must index mData. Removing a row shifts later
     * rows down one index, so a position held elsewhere for them then points at a different row.
     */
    public void changeStatus(int position_status, int status) {
        if (mInquiryType == 0) {
            mData.get(position_status).setStatus(status);
        } else {
            mData.remove(position_status);
        }

        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, final int position) {

        // Kept final so the offer button listener below reads this row's fields.
        final CusInquiryListItemInfo cusInquiryListItemInfo = mData.get(position);
        helper.setVisible(R.id.iv_point, mData.get(position).getIs_read() == 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_time, DateUtil.getMillonM(mData.get(position).getAdd_time()));
        helper.setText(R.id.tv_name, cusInquiryListItemInfo.getProduct_name());
        helper.setText(R.id.tv_cas, "CAS号：" + cusInquiryListItemInfo.getCas_no());
        helper.setText(R.id.tv_purity, "纯度：" + cusInquiryListItemInfo.getPurity());
        helper.setText(R.id.tv_quality, "需采购：" + cusInquiryListItemInfo.getQuantity() + cusInquiryListItemInfo.getUnit());
        helper.setText(R.id.tv_state, InquiryOrderStateUtil.getInquiryOrderState(cusInquiryListItemInfo.getStatus()));
        setWebImageWithPlaceHolder(cusInquiryListItemInfo.getPic_url(), R.id.iv_icon);

        // 处理价格评论问题
        if (!StringUtils.isNull(mData.get(position).getOffer_info())) {
            helper.setText(R.id.tv_attention, mData.get(position).getOffer_info());
            helper.setVisible(R.id.tv_attention, View.VISIBLE);
        } else {
            helper.setVisible(R.id.tv_attention, View.GONE);
        }

        // Price info decides the bottom bar here, but status 0 below makes the bar visible again
        // even without a price.
        if (!StringUtils.isNull(cusInquiryListItemInfo.getPrice_info())) {
            helper.setVisible(R.id.rl_bottom, View.VISIBLE);
        } else {
            helper.setVisible(R.id.rl_bottom, View.GONE);
        }

        if (mData.get(position).getIs_offer().equals("1")) {
            String priceText = "报价：" + cusInquiryListItemInfo.getPrice_info() + cusInquiryListItemInfo.getUnit_info();
            SpannableStringBuilder ssb = new SpannableStringBuilder(priceText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The red span starts at 3, the length of "报价：", and covers the price only. For price
            // "120", characters 3 to 6 are red and unit_info keeps the default colour.
            ssb.setSpan(redSpan, 3, cusInquiryListItemInfo.getPrice_info().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_offer, ssb);
            helper.setVisible(R.id.tv_offer, View.VISIBLE);
        } else {
            helper.setVisible(R.id.tv_offer, View.GONE);
        }

        // 处理两个按钮
        if (mData.get(position).getStatus() == 0) {
            helper.setVisible(R.id.tv_complain, View.GONE);
            helper.setVisible(R.id.btn_offer, View.VISIBLE);
            helper.setVisible(R.id.rl_bottom,View.VISIBLE);
            // The listener is set on every bind, so a recycled row posts this row's data and not
            // that of the item it last showed.
            helper.getView(R.id.btn_offer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position lets OfferSuccessEvent find this row again; the handler also
                    // matches the inquiry id.
                    EventBus.getDefault().post(new OfferEvent(
                            position,
                            cusInquiryListItemInfo.getProduct_name(),
                            cusInquiryListItemInfo.getCas_no(),
                            cusInquiryListItemInfo.getPic_url(),
                            cusInquiryListItemInfo.getInquiry_product_id(),
                            cusInquiryListItemInfo.getInquiry_id(),
                            cusInquiryListItemInfo.getUnit(),
                            url_type.url_get_product_unit,
                            dataType.dateSource_otherLunxun));
                }
            });
        } else if (mData.get(position).getStatus() == 1) {
            helper.setVisible(R.id.tv_complain, View.GONE);
            helper.setVisible(R.id.btn_offer, View.GONE);
        } else if (mData.get(position).getStatus() == 2) {
            helper.setVisible(R.id.tv_complain, View.GONE);
            helper.setVisible(R.id.btn_offer, View.GONE);
        } else if (mData.get(position).getStatus() == 3) {
            helper.setVisible(R.id.btn_offer, View.GONE);
            if (mData.get(position).getIs_complain() != 0) {
                helper.setVisible(R.id.tv_complain, View.VISIBLE);
                helper.setText(R.id.tv_complain, InquiryOrderStateUtil.getComplainStatus(mData.get(position).getIs_complain()));
            } else {
                helper.setVisible(R.id.tv_complain, View.GONE);
            }
        }
    }

    // 报价成功后，修改相关状态
    public void onEventMainThread(OfferSuccessEvent offerSuccessEvent) {
        // This handler has no type filter, so it applies to every registered instance whose row
        // at the position is that inquiry, waiting for an offer; the others reload when shown.
        // Setting is_read to 0 shows the red dot again.
        if (offerSuccessEvent.position < 0 || offerSuccessEvent.position >= mData.size() || mData.get(offerSuccessEvent.position).getStatus() != 0
                || !mData.get(offerSuccessEvent.position).getInquiry_id().equals(offerSuccessEvent.inquiry_id)) {
            return;
        }
        // Status 1 hides the offer button on the next bind. is_offer "1" together with the price
        // and unit below makes convert show the red price line.
        mData.get(offerSuccessEvent.position).setStatus(1);
        mData.get(offerSuccessEvent.position).setIs_offer("1");
        mData.get(offerSuccessEvent.position).setIs_read(0);
        mData.get(offerSuccessEvent.position).setPrice_info(offerSuccessEvent.price);
        mData.get(offerSuccessEvent.position).setUnit_info(offerSuccessEvent.unit);
        notifyDataSetChanged();
    }

    // 修改红点
    public void onEventMainThread(RedHotEvent redHotEvent) {
        // Only events for this list's type apply, and an empty list has nothing to mark. The
        // position is clamped to the last index, and the inquiry id must match before the row is
        // marked read.
        if (redHotEvent.type == mInquiryType && mData.size() > 0) {
            // 1、防止集合越界
            CusInquiryListItemInfo infos = mData.get(Math.min(redHotEvent.position, mData.size() - 1));
            // 2、防止message传过来的position位置有误
            if (infos.getInquiry_id().trim().equals(redHotEvent.inquiry_id)) {
                // Is_read 1 hides the dot in convert.
                infos.setIs_read(1);
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClick(int position) {

        MobclickAgentEvents.actionEvent(mContext, "cusdemand", "item");
        // The "type" extra lets the detail screen address RedHotEvent to the list of the same
        // type.
        Intent intentDetail = new Intent(mContext, CustomerInquiryDetailActivity.class);
        intentDetail.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        intentDetail.putExtra("position", position);
        intentDetail.putExtra("type", mInquiryType);
        mContext.startActivity(intentDetail);
    }
}
