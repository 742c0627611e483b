/*
 * Feeds the detail list from the activity's info field. Row 0 is a header for the inquiry itself,
 * and row n shows offer n-1. Each call inflates a fresh layout instead of reusing convertView, so
 * nothing set for one position carries over to another. The header hides empty parts and colours
 * the remaining time. Offer rows open the offer's detail screen with the inquiry id, the supplier
 * id and the activity's isCanAttention flag.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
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

class MyInquiryDetailAdapter extends BaseAdapter {
    /**
     * The activity supplies info, isCanAttention, drawables, colours, Picasso's context and
     * startActivity; mContext is used for inflating and for the header colours.
     */
    final MyInquiryDetailActivity activity;
    Context mContext;

    public MyInquiryDetailAdapter(final MyInquiryDetailActivity activity, final Context context) {
        this.activity = activity;
        this.mContext = context;
    }

    public int getCount() {
        // One header row plus one row per offer, so three offers give four rows. Before the first
        // load info is null and the list is empty.
        return this.activity.info == null ? 0 : this.activity.info.getOffers().size() + 1;
    }

    public Object getItem(int position) {
        // Rows are built straight from their position, so no item object is handed out.
        return null;
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup container) {
        if (position == 0) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.my_inquiry_detail_head, null);
            // While info is still null, the header is returned as laid out, with no data in it.
            if (this.activity.info != null) {
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(this.activity.info.getInquiry().getProduct_name());
                // Picasso shows icon_empty until the picture has loaded.
                Picasso.with(this.activity).load(StringUtils.orNull(this.activity.info.getInquiry().getPic_url())).placeholder(R.drawable.icon_empty).into((ImageView) convertView.findViewById(R.id.iv_icon));
                ((TextView) convertView.findViewById(R.id.tv_cas)).setText("CAS号：" + this.activity.info.getInquiry().getCas_no());
                TextView intention = (TextView) convertView.findViewById(R.id.tv_intention);
                // With an offer_count of 0 the header shows a fixed text in black_4; otherwise it
                // shows the count in black_2.
                if (this.activity.info.getInquiry().getOffer_count() == 0) {
                    intention.setTextColor(this.mContext.getResources().getColor(R.color.lorderel_font_black_4));
                    intention.setText("暂无报价");
                } else {
                    intention.setTextColor(this.mContext.getResources().getColor(R.color.lorderel_font_black_2));
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(this.activity.info.getInquiry().getOffer_count() + "家报价");
                    // The span 0..1 covers only the first character, e.g. the "3" of "3家报价".
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    intention.setText(stringBuilder);
                }
                ((TextView) convertView.findViewById(R.id.tv_purity)).setText("纯度：" + this.activity.info.getInquiry().getPurity());
                ((TextView) convertView.findViewById(R.id.tv_quality)).setText("采购量：" + this.activity.info.getInquiry().getQuantity() + this.activity.info.getInquiry().getUnit());
                final TextView note = (TextView) convertView.findViewById(R.id.tv_note);
                final View noteParent = (View) note.getParent();
                // The remark's whole parent row is hidden when the remark is empty.
                if (StringUtils.isNull(this.activity.info.getInquiry().getRemark())) {
                    noteParent.setVisibility(View.GONE);
                } else {
                    note.setText(this.activity.info.getInquiry().getRemark());
                    noteParent.setVisibility(View.VISIBLE);
                }
                final TextView sn = (TextView) convertView.findViewById(R.id.tv_sn);
                final TextView state = (TextView) convertView.findViewById(R.id.tv_state);
                final TextView timeStart = (TextView) convertView.findViewById(R.id.tv_time_start);
                final TextView expiryView = (TextView) convertView.findViewById(R.id.tv_expiry_time);
                sn.setText("#" + this.activity.info.getInquiry().getInquiry_sn());
                state.setText(InquiryOrderStateUtil.getInquiryOrderState(this.activity.info.getInquiry().getStatus()));
                timeStart.setText(DateUtil.getMillonM(this.activity.info.getInquiry().getStart_time()));
                final String expireText = DateUtil.getExpireTimeStr2min(this.activity.info.getInquiry().getExpire_time());
                // Order matters. An expired text is shown as given even for an ended inquiry; only
                // a text still counting down is replaced by the ended text for status 2 or 3.
                if (expireText.contains("已过期")) {
                    expiryView.setText(expireText);
                } else if (this.activity.info.getInquiry().getStatus() == 3 || this.activity.info.getInquiry().getStatus() == 2) {
                    expiryView.setText("已结束");
                } else {
                    final SpannableStringBuilder expiryBuilder = new SpannableStringBuilder(expireText);
                    final ForegroundColorSpan daySpan = new ForegroundColorSpan(Color.RED);
                    final ForegroundColorSpan hourSpan = new ForegroundColorSpan(Color.RED);
                    final ForegroundColorSpan minuteSpan = new ForegroundColorSpan(Color.RED);
                    // The spans colour the numbers between the unit markers. For a text such as
                    // "2天3小时15分", 天 is at index 1, 小 at 3, 时 at 4 and 分 at 7, so the spans cover
                    // 0..1 ("2"), 2..3 ("3") and 5..7 ("15").
                    expiryBuilder.setSpan(daySpan, 0, expireText.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    expiryBuilder.setSpan(hourSpan, expireText.indexOf("天") + 1, expireText.indexOf("小"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    expiryBuilder.setSpan(minuteSpan, expireText.indexOf("时") + 1, expireText.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    expiryView.setText(expiryBuilder);
                }
                final View offerTitle = convertView.findViewById(R.id.rl_offer_title);
                // With no offers the offer title stays hidden and the header returns here;
                // otherwise the title is made visible before the shared return.
                if (this.activity.info.getInquiry().getOffer_count() <= 0) {
                    offerTitle.setVisibility(View.GONE);
                    return convertView;
                }
                offerTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // position - 1 maps the row to its offer, because row 0 is the header.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.my_inquiry_detail_item, null);
            final TextView time = (TextView) convertView.findViewById(R.id.tv_time);
            final ImageView timeImg = (ImageView) convertView.findViewById(R.id.iv_time_img);
            final String addTime = this.activity.info.getOffers().get(position - 1).getAdd_time();
            // The clock icon is shown only when the offer has an add time to display next to it.
            timeImg.setVisibility(View.GONE);
            if (!StringUtils.isNull(addTime)) {
                time.setText(DateUtil.getMillonM(addTime));
                timeImg.setVisibility(View.VISIBLE);
            }
            ((TextView) convertView.findViewById(R.id.tv_offer_state)).setText(InquiryOrderStateUtil.getOffferOrderState(this.activity.info.getOffers().get(position - 1).getOffer_status()));
            final ImageView vipIcon = (ImageView) convertView.findViewById(R.id.iv_icon_0);
            // SupplierUtil picks the drawable from the offer's vip_level, and the icon is shown
            // for every offer row.
            vipIcon.setImageDrawable(this.activity.getResources().getDrawable(SupplierUtil.getDrawIdBySupplierVIP(this.activity.info.getOffers().get(position - 1).getVip_level())));
            vipIcon.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(this.activity.info.getOffers().get(position - 1).getSupplier_name());
            final String price = this.activity.info.getOffers().get(position - 1).getPrice();
            final TextView priceView = (TextView) convertView.findViewById(R.id.tv_price);
            // A price, when present, takes precedence over the status texts. Without one,
            // offer_status 1 and 5 each get their own grey text, and any other status keeps the
            // layout's default price text.
            if (!StringUtils.isNull(price)) {
                priceView.setTextColor(Color.RED);
                priceView.setText(price);
            } else if (this.activity.info.getOffers().get(position - 1).getOffer_status() == 1) {
                priceView.setTextColor(this.activity.getResources().getColor(R.color.lorderel_font_black_4));
                priceView.setText("暂无报价");
            } else if (this.activity.info.getOffers().get(position - 1).getOffer_status() == 5) {
                priceView.setTextColor(this.activity.getResources().getColor(R.color.lorderel_font_black_4));
                priceView.setText("无法供货");
            }
            final TextView offerNote = (TextView) convertView.findViewById(R.id.tv_note);
            final View offerNoteParent = (View) offerNote.getParent();
            // Each offer row shows or hides its own remark row, so an offer without a remark takes
            // no space for it.
            if (StringUtils.isNull(this.activity.info.getOffers().get(position - 1).getRemark())) {
                offerNoteParent.setVisibility(View.GONE);
            } else {
                offerNoteParent.setVisibility(View.VISIBLE);
                offerNote.setText(this.activity.info.getOffers().get(position - 1).getRemark());
            }
            // The listener reads info and isCanAttention from the activity at click time, so it
            // sends the values current then, not those from when the row was built.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // MyOfferDetailActivity is OfferDetailActivity: the inquiry, the offer's store and
                    // whether the buyer has accepted an offer already.
                    final Intent intent = new Intent(activity, OfferDetailActivity.class);
                    intent.putExtra("inquiry_id", activity.info.getInquiry().getInquiry_id());
                    intent.putExtra("supplier_id", activity.info.getOffers().get(position - 1).getSupplier_id());
                    intent.putExtra("isCanAttention", activity.isCanAttention);
                    activity.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
