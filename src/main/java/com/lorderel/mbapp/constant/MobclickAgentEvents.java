package com.lorderel.mbapp.constant;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's analytics events, reported to Umeng as an event id and a label. */
public class MobclickAgentEvents {
    /** A user action on a page, e.g. ("register", "getvercode"). */
    public static void actionEvent(Context context, String page, String action) {
        MobclickAgent.onEvent(context, page, action);
    }

    /** An inquiry started from "one" supplier, "more" suppliers or a "demand". */
    public static void actionInquiry(Context context, String from) {
        MobclickAgent.onEvent(context, "inquiry", from);
    }

    /** A dictionary section opened, e.g. "basic", "nmr". */
    public static void actionDict(Context context, String section) {
        MobclickAgent.onEvent(context, "dict", section);
    }

    public static void actionSearch(Context context, String keyword) {
        MobclickAgent.onEvent(context, "search", keyword);
    }

    public static void actionSearchResultDetail(Context context, String keyword, String molNumber) {
        MobclickAgent.onEvent(context, "searchresult", keyword + "|" + molNumber);
    }
}
