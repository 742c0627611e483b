package com.lorderel.mbapp.common.utils;

import android.os.SystemClock;

/** Small UI helpers. */
public class CommonUtils {
    private static long lastClickTime;

    /** True when this click comes less than 0.8 s after the last one (a double tap to ignore). */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now >= lastClickTime && now - lastClickTime < 800;
        lastClickTime = now;
        return fast;
    }
}
