package com.lorderel.mbapp.module.inquiry.common;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbappa.R;

/** The texts of the inquiry, offer and complaint states the server sends as numbers. */
public class InquiryOrderStateUtil {
    private static final String[] INQUIRY = {"待报价", "已报价", "已成交", "已关闭"};
    private static final String[] OFFER = {"待报价", "已报价", "已成交", "未成交", "无法供货", "询盘已取消"};

    /** 0 waiting for offers, 1 offered, 2 an offer accepted, 3 closed (cancelled, can't supply, complained). */
    public static String getInquiryOrderState(int status) {
        return status >= 0 && status < INQUIRY.length ? INQUIRY[status] : "";
    }

    /** 1 not offered yet, 2 offered, 3 accepted, 4 not chosen, 5 can't supply, 6 the inquiry was cancelled. */
    public static String getOffferOrderState(int offer_status) {
        return offer_status >= 1 && offer_status <= OFFER.length ? OFFER[offer_status - 1] : "";
    }

    /** 1 under review, 2 upheld, -1 rejected. */
    public static String getComplainStatus(int is_complain) {
        return is_complain == 1 ? "申诉中" : is_complain == 2 ? "申诉成功" : is_complain == -1 ? "申诉失败" : "";
    }

    /** The reason's text; reasons are 1-based in R.array.complain_reasion. */
    public static String getComplainType(int close_reason) {
        String[] reasons = MbApplication.getInstance().getResources().getStringArray(R.array.complain_reasion);
        return close_reason >= 1 && close_reason <= reasons.length ? reasons[close_reason - 1] : "";
    }
}
