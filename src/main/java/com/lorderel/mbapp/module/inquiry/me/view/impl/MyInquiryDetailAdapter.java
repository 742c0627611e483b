package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

/**
 * Row 0 is the inquiry header, and row n (n >= 1) shows offers.get(n - 1). Every call reads
 * activity.info, so notifyDataSetChanged picks up new data.
 */
class MyInquiryDetailAdapter extends BaseAdapter {
    final MyInquiryDetailActivity activity;
    Context mContext;

    public MyInquiryDetailAdapter(final MyInquiryDetailActivity myInquiryDetailActivity, final Context context) {
        this.activity = myInquiryDetailActivity;
        this.mContext = context;
    }

    public int getCount() {
        // Zero rows while info is null. With 3 offers the count is 4.
        return this.activity.info == null ? 0 : this.activity.info.getOffers().size() + 1;
    }

    public Object getItem(int index) {
        return null;
    }

    public long getItemId(final int id) {
        return id;
    }

    /**
     * convertView is ignored and each row is inflated fresh, so no text or visibility carries over
     * from another row. This runs for every visible row on each one-second tick.
     */
    public View getView(final int position, View inflate, final ViewGroup container) {
        if (position == 0) {
            inflate = LayoutInflater.from(this.mContext).inflate(R.layout.my_inquiry_detail_head, null);
            if (this.activity.info != null) {
                ((TextView) inflate.findViewById(R.id.tv_name)).setText(this.activity.info.getInquiry().getProduct_name());
                Picasso.with(this.activity).load(StringUtils.orNull(this.activity.info.getInquiry().getPic_url())).placeholder(R.drawable.icon_empty).into((ImageView) inflate.findViewById(R.id.iv_icon));
                ((TextView) inflate.findViewById(R.id.tv_cas)).setText(new StringBuilder().append("CAS号：").append(this.activity.info.getInquiry().getCas_no()).toString());
                TextView textView = (TextView) inflate.findViewById(R.id.tv_intention);
                if (this.activity.info.getInquiry().getOffer_count() == 0) {
                    textView.setTextColor(this.mContext.getResources().getColor(R.color.lorderel_font_black_4));
                    textView.setText("暂无报价");
                } else {
                    textView.setTextColor(this.mContext.getResources().getColor(R.color.lorderel_font_black_2));
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(new StringBuilder().append(this.activity.info.getInquiry().getOffer_count()).append("家报价").toString());
                    // The span 0..1 covers only the first character, e.g. the "3" of "3家报价". Flag
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    stringBuilder.setSpan(new ForegroundColorSpan(-65536), 0, 1, 33);
                    textView.setText(stringBuilder);
                }
                ((TextView) inflate.findViewById(R.id.tv_purity)).setText(new StringBuilder().append("纯度：").append(this.activity.info.getInquiry().getPurity()).toString());
                ((TextView) inflate.findViewById(R.id.tv_quality)).setText(new StringBuilder().append("采购量：").append(this.activity.info.getInquiry().getQuantity()).append(this.activity.info.getInquiry().getUnit()).toString());
                final TextView textView2 = (TextView) inflate.findViewById(R.id.tv_note);
                final View parent = (View) textView2.getParent();
                // 8 is View.GONE and 0 is View.VISIBLE. The remark's whole parent row is hidden
                // when the remark is empty.
                if (StringUtils.isNull(this.activity.info.getInquiry().getRemark())) {
                    parent.setVisibility(8);
                } else {
                    textView2.setText(this.activity.info.getInquiry().getRemark());
                    parent.setVisibility(0);
                }
                final TextView textView3 = (TextView) inflate.findViewById(R.id.tv_sn);
                final TextView textView4 = (TextView) inflate.findViewById(R.id.tv_state);
                final TextView textView5 = (TextView) inflate.findViewById(R.id.tv_time_start);
                final TextView textView6 = (TextView) inflate.findViewById(R.id.tv_expiry_time);
                textView3.setText(new StringBuilder().append("#").append(this.activity.info.getInquiry().getInquiry_sn()).toString());
                textView4.setText(InquiryOrderStateUtil.getInquiryOrderState(this.activity.info.getInquiry().getStatus()));
                textView5.setText(DateUtil.getMillonM(this.activity.info.getInquiry().getStart_time()));
                final String timeRangeToTime = DateUtil.getExpireTimeStr2min(this.activity.info.getInquiry().getExpire_time());
                // Expired text takes precedence over status. Otherwise states 2 and 3 show as
                // ended, the same states that get the re-inquiry button.
                if (timeRangeToTime.contains("已过期")) {
                    textView6.setText(timeRangeToTime);
                } else if (this.activity.info.getInquiry().getStatus() == 3 || this.activity.info.getInquiry().getStatus() == 2) {
                    textView6.setText("已结束");
                } else {
                    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(timeRangeToTime);
                    final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-65536);
                    final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(-65536);
                    final ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(-65536);
                    // Needs 天, 小, 时 and 分 in the text, because a missing one makes indexOf return
                    // -1 and setSpan throws. For "2天3小时15分" the spans cover "2", "3" and "15".
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, timeRangeToTime.indexOf("天"), 33);
                    spannableStringBuilder.setSpan(foregroundColorSpan2, timeRangeToTime.indexOf("天") + 1, timeRangeToTime.indexOf("小"), 33);
                    spannableStringBuilder.setSpan(foregroundColorSpan3, timeRangeToTime.indexOf("时") + 1, timeRangeToTime.indexOf("分"), 33);
                    textView6.setText(spannableStringBuilder);
                }
                final View viewById2 = inflate.findViewById(R.id.rl_offer_title);
                // No offers: hide the offer title and return the header as it is.
                if (this.activity.info.getInquiry().getOffer_count() <= 0) {
                    viewById2.setVisibility(8);
                    return inflate;
                }
                viewById2.setVisibility(0);
            }
        } else {
            inflate = LayoutInflater.from(this.mContext).inflate(R.layout.my_inquiry_detail_item, null);
            final TextView textView7 = (TextView) inflate.findViewById(R.id.tv_time);
            final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_time_img);
            final String addTime = this.activity.info.getOffers().get(position - 1).getAdd_time();
            // The time icon shows only when add_time is non-empty.
            imageView.setVisibility(8);
            if (!StringUtils.isNull(addTime)) {
                textView7.setText(DateUtil.getMillonM(addTime));
                imageView.setVisibility(0);
            }
            ((TextView) inflate.findViewById(R.id.tv_offer_state)).setText(InquiryOrderStateUtil.getOffferOrderState(this.activity.info.getOffers().get(position - 1).getOffer_status()));
            final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_icon_0);
            imageView2.setImageDrawable(this.activity.getResources().getDrawable(SupplierUtil.getDrawIdBySupplierVIP(this.activity.info.getOffers().get(position - 1).getVip_level())));
            imageView2.setVisibility(0);
            ((TextView) inflate.findViewById(R.id.tv_name)).setText(this.activity.info.getOffers().get(position - 1).getSupplier_name());
            final String price = this.activity.info.getOffers().get(position - 1).getPrice();
            final TextView textView8 = (TextView) inflate.findViewById(R.id.tv_price);
            // A price is shown when present. Otherwise status 1 and status 5 get fixed texts, and
            // any other status keeps the layout's default text.
            if (!StringUtils.isNull(price)) {
                textView8.setTextColor(-65536);
                textView8.setText(price);
            } else if (this.activity.info.getOffers().get(position - 1).getOffer_status() == 1) {
                textView8.setTextColor(this.activity.getResources().getColor(R.color.lorderel_font_black_4));
                textView8.setText("暂无报价");
            } else if (this.activity.info.getOffers().get(position - 1).getOffer_status() == 5) {
                textView8.setTextColor(this.activity.getResources().getColor(R.color.lorderel_font_black_4));
                textView8.setText("无法供货");
            }
            final TextView textView9 = (TextView) inflate.findViewById(R.id.tv_note);
            final View parent2 = (View) textView9.getParent();
            if (StringUtils.isNull(this.activity.info.getOffers().get(position - 1).getRemark())) {
                parent2.setVisibility(8);
            } else {
                parent2.setVisibility(0);
                textView9.setText(this.activity.info.getOffers().get(position - 1).getRemark());
            }
            // position is captured when the row is built, but info is read at click time, so after
            // a reload the index points into the new offer list.
            inflate.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // MyOfferDetailActivity is OfferDetailActivity: the inquiry, the offer's store and
                    // whether the buyer has accepted an offer already.
                    final Intent intent = new Intent(MyInquiryDetailAdapter.this.activity, OfferDetailActivity.class);
                    intent.putExtra("inquiry_id", MyInquiryDetailAdapter.this.activity.info.getInquiry().getInquiry_id());
                    intent.putExtra("supplier_id", MyInquiryDetailAdapter.this.activity.info.getOffers().get(position - 1).getSupplier_id());
                    intent.putExtra("isCanAttention", MyInquiryDetailAdapter.this.activity.isCanAttention);
                    MyInquiryDetailAdapter.this.activity.startActivity(intent);
                }
            });
        }
        return inflate;
    }
}
