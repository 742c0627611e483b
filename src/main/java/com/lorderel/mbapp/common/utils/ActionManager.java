package com.lorderel.mbapp.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.lorderel.mbapp.module.webview.HTMLActivity;

/** Intents to screens that several places open. */
public class ActionManager {
    /** The product description page at url, shown in the web page screen (not started here). */
    public static Intent gotoProDescribeActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, HTMLActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "产品详情");
        return intent;
    }
}
